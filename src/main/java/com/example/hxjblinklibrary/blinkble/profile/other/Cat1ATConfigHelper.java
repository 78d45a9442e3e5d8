/*
 * Reads identity and signal data from a Cat.1 cellular module by running a fixed chain of AT
 * commands through the BLE lock client. It first enters AT mode (type 1). It then sends AT+CIMI,
 * AT+CGSN, AT+ICCID and AT+QENG="servingcell" in turn, and each later step is started only from
 * the previous step's successful callback. Results are kept in fields, and the isStart flag is
 * checked at every step and callback, so responses that arrive after success or an error are
 * ignored. Multi-packet answers are collected as hex in mutableResponseStr until the last packet
 * arrives. The chain ends with onResponseSuccess or onResponseError, and these report through
 * Cat1ATCallBack.
 */
package com.example.hxjblinklibrary.blinkble.profile.other;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.example.hxjblinklibrary.R;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ATConfigAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AtConfigResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.HxbleError;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;

import om.example.hxjblinklibrary.client.BleLockApi;

/**
 * 功能描述：获取Cat.1的基本信息
 */

public class Cat1ATConfigHelper<T extends BleLockApi> {

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * TAG
     */
    public static final String TAG = "Cat1ATConfigHelper";

    /**
     * 当前是否启动
     */
    private boolean isStart = false;

    /**
     * 当前基本的授权信息
     */
    private BlinkyAuthAction baseAuthAction;

    /**
     * 信卡号
     */
    private String ICCID;

    /**
     * 设备号
     */
    private String IMEI;

    /**
     * IMSI
     */
    private String IMSI;

    /**
     * RSRP
     */
    private String RSRP;

    /**
     * RSSI
     */
    private String RSSI;

    /**
     * SINR
     */
    private String SINR;

    /**
     * 依赖的读取者
     */
    private BleLockApi bleClient;

    /**
     * 获取第一个的内容次数
     */
    private int curTryGetFirstContentCount;

    /**
     * 最大次数
     */
    private int maxTryGetFirstContentCount;

    /**
     * 构造
     *
     * @param context
     */
    public Cat1ATConfigHelper(Context context, T hxjBleClient) {
        // The context is used only to turn status codes and a resource id into message text.
        this.mContext = context;
        this.bleClient = hxjBleClient;
    }

    /**
     * 回调接口
     */
    private Cat1ATCallBack callBack;

    /**
     * 可变字符串
     */
    private StringBuilder mutableResponseStr;

    /**
     * 开始
     *
     * @param cat1ATCallBack
     */
    public void start(BlinkyAuthAction baseAuthAction, Cat1ATCallBack cat1ATCallBack) {

        // The auth action is kept so that every later step, including exitATMode, sends the same
        // credentials.
        this.baseAuthAction = baseAuthAction;

        callBack = cat1ATCallBack;

        isStart = true;

        // The counter and the limit are both reset here because queryIMSI raises the limit to 20,
        // and a new run has to start again from 10.
        curTryGetFirstContentCount = 0;

        maxTryGetFirstContentCount = 10;

        startGetRegisterInfo();
    }

    /**
     * 开启获取注册信息
     */
    private void startGetRegisterInfo() {

        ATConfigAction atConfigAction = new ATConfigAction();

        atConfigAction.setBaseAuthAction(baseAuthAction);

        // Type 1 opens AT mode. Every query below uses type 3 with an AT command token, and
        // exitATMode uses type 2.
        atConfigAction.setAtType(1);

        atConfigAction.setAtModeTimeOut(255);

        bleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {

            @Override
            public void onFailure(Throwable t) {
                // Passes false so that exitATMode is not sent when entering AT mode did not
                // succeed.
                onResponseError(((HxbleError) t).getmErrorCode(), t.getMessage(), false);
            }

            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (response.isSuccessful()) {
                    queryIMSI();
                } else {
                    onResponseError(response.code(), StatusCode.parse(response.code(), mContext), false);
                }
            }
        });
    }


    /**
     * 查询IMSI
     */
    private void queryIMSI() {

        // Stops the chain if an earlier error or success has already cleared isStart.
        if (!isStart) {
            return;
        }

        ATConfigAction atConfigAction = new ATConfigAction();

        atConfigAction.setAtType(3);

        atConfigAction.setBaseAuthAction(baseAuthAction);

        atConfigAction.setAtToken("AT+CIMI\r\n");

        bleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {

            @Override
            public void onFailure(Throwable t) {
                onResponseError(((HxbleError) t).getmErrorCode(), t.getMessage(), true);
            }

            @Override
            public void onResponse(Response<AtConfigResult> response) {

                //判断当前的配置模式是否变化
                if (!isStart) {
                    return;
                }

                // The counter goes up on every response, including failed ones, so it counts
                // attempts rather than good answers.
                curTryGetFirstContentCount ++;

                // Code 35 is treated like success here, so its body is still parsed for an IMSI;
                // with no body it is an error. A body without "OK" leads to a retry.
                if ((response.isSuccessful() || response.code() == 35) && response.body() != null) {

                    // Takes the second CRLF-separated line of the decoded reply as the IMSI
                    // candidate.
                    String tmpStr = parsingString(response.body().getParam(),null);

                    Log.d(TAG, "当前第几包：" + response.body().getNumParam() + "，总包数：" + response.body().getTotalParam());

                    // A candidate is used only when the decoded reply also contains "OK", in any
                    // case.
                    if (tmpStr != null && isValidParam(response.body().getParam(),null)) {
                        IMSI = tmpStr;
                        queryIMEI();
                    } else {
                        if(curTryGetFirstContentCount < maxTryGetFirstContentCount) {
                            // Retry trace: responses 1 to 8 retry at once. At response 9 the limit
                            // becomes 20 and the next query is posted after 5000 ms. Responses 10
                            // to 19 retry at once, and at 20 the count is no longer below the
                            // limit, so the error path runs.
                            if (curTryGetFirstContentCount == 9) {
                                Log.d(TAG, "Cat.1多次响应错误，尝试退出AT模式，重启Cat.1模组");
                                maxTryGetFirstContentCount = 20;
                                // A Handler made with no arguments binds to the calling thread's
                                // Looper, so this callback must run on a thread that has one.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        queryIMSI();
                                    }
                                }, 5000);
                            } else {
                                queryIMSI();
                            }

                        } else {
                            int errorCode = response.code();
                            String errorMsg = StatusCode.parse(response.code(), mContext);
                            // When the last reply text holds "ERROR" or "CEREG:", that text is
                            // reported with code 0 instead of the status-code message.
                            if(tmpStr != null && (tmpStr.contains("ERROR") || tmpStr.contains("CEREG:"))) {
                                errorCode = 0;
                                errorMsg = tmpStr;
                            }
                            onResponseError(errorCode, errorMsg, true);
                        }
                    }
                } else {
                    onResponseError(response.code(), StatusCode.parse(response.code(), mContext), true);
                }

            }
        });
    }

    /**
     * 查询IMEI
     */
    private void queryIMEI() {

        if (!isStart) {
            return;
        }

        ATConfigAction atConfigAction = new ATConfigAction();

        atConfigAction.setAtType(3);

        atConfigAction.setBaseAuthAction(baseAuthAction);

        atConfigAction.setAtToken("AT+CGSN\r\n");

        bleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {

            @Override
            public void onFailure(Throwable t) {
                onResponseError(((HxbleError) t).getmErrorCode(), t.getMessage(), true);
            }

            @Override
            public void onResponse(Response<AtConfigResult> response) {

                //判断当前的配置模式是否变化
                if (!isStart) {
                    return;
                }

                if (response.isSuccessful()) {
                    Log.d(TAG, "当前第几包：" + response.body().getNumParam() + "，总包数：" + response.body().getTotalParam());

                    String localIMEI = parsingString(response.body().getParam(),null);

                    // An IMEI line that contains "RDY" is reported as code 35, with the status
                    // text for 35 followed by the line itself.
                    if(localIMEI != null && localIMEI.contains("RDY")) {
                        String errMsg = StatusCode.parse(35, mContext) + " " + localIMEI;
                        onResponseError(35, errMsg,true);
                    } else {
                        IMEI = localIMEI;
                        queryICCID();
                    }
                } else {
                    onResponseError(response.code(), StatusCode.parse(response.code(), mContext), true);
                }
            }
        });
    }


    /**
     * 查询ICCID
     */
    private void queryICCID() {

        if (!isStart) {
            return;
        }

        ATConfigAction atConfigAction = new ATConfigAction();

        atConfigAction.setAtType(3);

        atConfigAction.setBaseAuthAction(baseAuthAction);

        atConfigAction.setAtToken("AT+ICCID\r\n");

        // Clears the buffer before sending, so packets left from an earlier command are not mixed
        // into this reply.
        resetMutableResponseStr();

        bleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {

            @Override
            public void onFailure(Throwable t) {
                onResponseError(((HxbleError) t).getmErrorCode(), t.getMessage(), true);
            }

            @Override
            public void onResponse(Response<AtConfigResult> response) {

                //判断当前的配置模式是否变化
                if (!isStart) {
                    return;
                }

                if (response.isSuccessful()) {
                    // Each packet's hex is appended. Parsing waits until getNumParam equals
                    // getTotalParam, which marks the final packet.
                    mutableResponseStr.append(response.body().getParam());
                    Log.d(TAG, "当前第几包：" + response.body().getNumParam() + "，总包数：" + response.body().getTotalParam());
                    if (response.body().getNumParam() == response.body().getTotalParam()) {
                        // The "+ICCID:" prefix is stripped from the second line, along with quotes
                        // and spaces.
                        String tmpStr = parsingString(mutableResponseStr.toString(), "+ICCID:");
                        ICCID = tmpStr;
                        queryRSRI_RSSI_RSNR();
                    }
                } else {
                    onResponseError(response.code(), StatusCode.parse(response.code(), mContext), true);
                }
            }
        });
    }

    /**
     * 查询RSRP、RSSI、SINR
     */
    private void queryRSRI_RSSI_RSNR() {

        if (!isStart) {
            return;
        }


        ATConfigAction atConfigAction = new ATConfigAction();

        atConfigAction.setAtType(3);

        atConfigAction.setBaseAuthAction(baseAuthAction);

        atConfigAction.setAtToken("AT+QENG=\"servingcell\"\r\n");

        resetMutableResponseStr();

        bleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {

            @Override
            public void onFailure(Throwable t) {
                onResponseError(((HxbleError) t).getmErrorCode(), t.getMessage(), true);
            }

            @Override
            public void onResponse(Response<AtConfigResult> response) {

                //判断当前的配置模式是否变化
                if (!isStart) {
                    return;
                }

                if (response.isSuccessful()) {

                    mutableResponseStr.append(response.body().getParam());
                    Log.d(TAG, "当前第几包：" + response.body().getNumParam() + "，总包数：" + response.body().getTotalParam());
                    if (response.body().getNumParam() == response.body().getTotalParam()) {
                        parsingQENGResponseStr();
                        onResponseSuccess();
                    }
                } else {

                    // Whatever QENG data already arrived is still parsed, so the signal fields may
                    // be filled even though only the error is reported.
                    if(mutableResponseStr.length() > 0){
                        parsingQENGResponseStr();
                    }

                    onResponseError(response.code(), StatusCode.parse(response.code(), mContext), true);
                }
            }
        });
    }

    /**
     * 解析QENG字符串
     */
    private void parsingQENGResponseStr() {

        // The accumulated hex is decoded to text before it is split. The fields are read only when
        // the text holds exactly one ':'.
        String datas = ByteUtil.bytesToString(ByteUtil.hexStr2Byte(mutableResponseStr.toString()));

        Log.d(TAG,"解析QENG数据：" + datas);

        String[] dataWithOutHeader = datas.split(":");

        if(dataWithOutHeader.length == 2){
            String tmpStr = dataWithOutHeader[1];
            // Spaces and quotes are removed before splitting on commas, so each index maps to one
            // bare value.
            tmpStr = tmpStr.replace(" ","");
            tmpStr = tmpStr.replace("\"","");
            String[] tmpParams = tmpStr.split(",");

            // Each length check keeps its index in range. For example, 15 fields yield RSRP from
            // index 13, but RSSI (index 15) and SINR (index 16) stay unset.
            if(tmpParams.length >= 14) {
                RSRP = tmpParams[13];
            }

            if(tmpParams.length >= 16) {
                RSSI = tmpParams[15];
            }

            if(tmpParams.length >= 17) {
                SINR = tmpParams[16];
            }
        }
    }

    /**
     * 响应成功
     */
    private void onResponseSuccess() {
        // isStart is cleared first so that late callbacks are ignored. Note that the callback
        // takes RSSI before RSRP.
        isStart = false;
        exitATMode();
        if (callBack != null) {
            callBack.onAtGetSuccess(ICCID,IMEI,IMSI,RSSI,RSRP,SINR);
        }
    }

    /**
     * 响应失败
     */
    private void onResponseError(int errorCode, String errorMsg, boolean isExitMode) {

        // isExitMode is true for every step after AT mode was entered, so the module is sent back
        // out of AT mode on failure.
        isStart = false;
        if(isExitMode){
            exitATMode();
        }
        // The substitute message is used only when no text came with that code.
        if ((errorMsg == null || errorMsg.length() == 0) && errorCode == 65285) {
            errorMsg = mContext.getString(R.string.phone_ble_disconnect);
        }

        if (callBack != null) {
            // The error is formatted as message[code], for example "text[35]".
            callBack.onError(String.format("%s[%d]", errorMsg, errorCode));
        }
    }

    /**
     * 退出AT模式
     */
    private void exitATMode() {
        // Exits AT mode with type 2. Both callbacks are empty, so the result of exiting is not
        // reported.
        ATConfigAction atConfigAction = new ATConfigAction();
        atConfigAction.setBaseAuthAction(baseAuthAction);
        atConfigAction.setAtType(2);
        bleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 字符串解析
     * @param key
     * @return
     */
    private String parsingString(String hexStr,String key) {
        // Example: decoded text "\r\nABC 1\r\n\r\nOK\r\n" splits into "", "ABC 1", "", "OK", and
        // index 1 becomes "ABC1". Fewer than two parts returns null.
        String originData = ByteUtil.bytesToString(ByteUtil.hexStr2Byte(hexStr));
        Log.d(TAG, "解析前的数据：" + originData);
        String valueString = null;
        if( originData != null){
            String[] datas = originData.split("\r\n");
            if(datas.length > 1) {
                valueString = datas[1];
                if(key != null) {
                    valueString = valueString.replace(key, "");
                }
                valueString = valueString.replace("\"", "");
                valueString = valueString.replace(" ", "");
            }
        }
        Log.d(TAG, "解析后的数据：" + valueString);
        return valueString;
    }

    /**
     * 查询结果是否有效
     * @return true 返回值有效
     */
    private boolean isValidParam(String hexStr, String key) {
        // Returns true only when the decoded text contains "OK", ignoring case, and also contains
        // the key when one is given.
        String originData = ByteUtil.bytesToString(ByteUtil.hexStr2Byte(hexStr));
        if(originData == null || !originData.toUpperCase().contains("OK") || (key != null && !originData.contains(key))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 重置可变字符串
     */
    private void resetMutableResponseStr() {
        // Created lazily on first use and cleared in place afterwards, so one builder is reused
        // across steps.
        if (mutableResponseStr == null) {
            mutableResponseStr = new StringBuilder();
        } else {
            mutableResponseStr.delete(0, mutableResponseStr.length());
        }
    }



    /**
     * Cat.1获取回调
     */
    public interface Cat1ATCallBack {
        /**
         * onError receives the message[code] text. onAtGetSuccess receives all six values, and any
         * value that was never parsed is null.
         */
        void onError(String errorMsg);
        void onAtGetSuccess(String ICCID, String IMEI, String IMSI, String RSSI, String RSRP, String SINR);
    }
}
