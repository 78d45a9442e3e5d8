/*
 * Reads a cellular module's SIM identity, module identity and signal level through chained
 * setATConfig requests on the lock client. startSetting sends a type 1 request. On success,
 * AT+CIMI, AT+CGSN=1 and AT+CSQ follow as type 3 requests, and then exitAtConfig sends type 2; if
 * that succeeds, registerNb hands rssi, imsi and imei to ATCallBack. Every step reuses the shared
 * atConfigAction, collects a multi-part reply in param and counts failed reads in count. Failures
 * go to returnErr, which exits and reports, while an exhausted SIM read goes to returnErrRetry,
 * which can restart the chain once.
 */
package com.example.hxjblinklibrary.blinkble.profile.other;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ATConfigAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AtConfigResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;

import om.example.hxjblinklibrary.client.BleLockApi;

/**
 * The type parameter only constrains the client passed to the constructor; the field keeps it as a
 * plain BleLockApi.
 */
public class ATConfigHelper<T extends BleLockApi> {
    /**
     * Public and may be null; every report checks for null first, so with no callback set the
     * chain still runs but reports nothing.
     */
    public ATCallBack mAtCallBack;
    private static final String TAG = "ATConfigHelper";
    private final BleLockApi mHxjBleClient;
    /**
     * Created anew by each startSetting and then changed by every step (type, timeout, token), so
     * the steps must run one at a time.
     */
    private ATConfigAction atConfigAction;
    /**
     * Holds the joined reply parts of the current AT command; each step clears it before sending
     * so that parts of an earlier reply are not mixed in.
     */
    private String param;
    /**
     * True until returnErrRetry has used the one restart it gives.
     */
    private boolean isFirst = true;

    private int rssi;
    private String imsi;
    private String imei;
    private final Context mContext;
    /**
     * Counts consecutive reads of the current step whose parsed result was unusable; it is reset
     * to 0 when a step succeeds and when the chain restarts, and the tenth failure in a row ends
     * the step.
     */
    private int count;
    /**
     * Kept so that returnErrRetry can rerun startSetting with the same authorization.
     */
    private BlinkyAuthAction mAuthAction;

    public ATConfigHelper(Context context, T hxjBleClient) {
        mContext = context;
        mHxjBleClient = hxjBleClient;
    }

    /**
     * 退出AT设置
     */
    private void exitAtConfig(final ATConfigAction atConfigAction, boolean isSuccess) {
        // Type 2 with timeout 60 is sent here, while every other request in the chain uses timeout
        // 0xFF.
        atConfigAction.setAtType(2);
        atConfigAction.setAtModeTimeOut(60);
        param = "";
        mHxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                // Only a successful exit that was asked for with isSuccess true delivers the
                // results; every error path exits with false. A failed exit after the reads is
                // reported as an error.
                if (response.isSuccessful() && response.body() != null && isSuccess) {
                    registerNb();
                } else if (isSuccess && mAtCallBack != null) {
                    mAtCallBack.onError(StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (isSuccess && mAtCallBack != null) {
                    mAtCallBack.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 解析返回参数
     */
    private String getParasedParam(String prefix, String ret) {
        // ret is hex text: it is turned into bytes and then into a string, which is split on CRLF
        // into reply lines.
        String param_str = ByteUtil.bytesToString(ByteUtil.hexStr2Byte((ret)));
        String param_out = null;
        String[] params = param_str.split("\r\n");
        for (int i = 0; i < params.length; i++) {
            // Only the second line is ever examined, and fewer than two lines yield "". Example:
            // decoded "AT+CSQ\r\n+CSQ: 20,99\r\n" splits into ["AT+CSQ", "+CSQ: 20,99"]; the
            // prefix "+CSQ:" is removed and spaces are dropped, giving "20,99".
            if (i == 1) {
                if (params[1].contains(prefix)) {
                    param_out = params[i].replace(prefix, "");
                    Log.e(TAG, "getParasedParam: " + param_out);
                    // Quotes and spaces are stripped, so with an empty prefix the whole second
                    // line comes back in this form.
                    return param_out.replace("\"", "").replace(" ", "");
                } else {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * 回调已获取的rssi、imsi和imei
     */
    private void registerNb() {
        // A signal value of 0 is a valid weak reading. imsi or imei that was never set is null here
        // and would throw, but every shown success path sets both first.
        if (mAtCallBack != null && !imsi.isEmpty() && !imei.isEmpty()) {
            mAtCallBack.onAtGetSuccess(rssi, imsi, imei);
        }
    }

    /**
     * exitAtConfig is called with false, so its own callbacks stay silent and the caller's message
     * is reported only here.
     */
    private void returnErr(String msg) {
        exitAtConfig(atConfigAction, false);
        if (mAtCallBack != null) {
            mAtCallBack.onError(msg);
        }
    }

    /**
     * The one restart sets count to 0 so the rerun gets its full ten tries. isFirst is never set
     * back to true, so a second exhausted SIM read on the same helper reports the error instead.
     */
    private void returnErrRetry(String msg) {
        if (isFirst) {
            count = 0;
            isFirst = false;
            exitAtConfig(atConfigAction, false);
            // new Handler() binds to the calling thread's Looper, so this 8000 ms delay and the
            // later retry delays need a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // startSetting builds a fresh atConfigAction and reuses the stored
                    // authorization and callback.
                    startSetting(mAuthAction, mAtCallBack);
                }
            }, 8000);
        } else {
            returnErr(msg);
        }
    }

    /**
     * 获取rssi
     */
    private  void startGetCSQNUm(final ATConfigAction atConfigAction) {
        Log.i(TAG, "startGetCSQ-->");
        atConfigAction.setAtType(3);
        atConfigAction.setAtModeTimeOut(0xFF);
        atConfigAction.setAtToken("AT+CSQ\r\n");
        param = "";
        mHxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A part whose numParam is below totalParam is only appended; parsing waits
                    // for the last part.
                    if (response.body().getNumParam() < response.body().getTotalParam()) {
                        param = param + response.body().getParam();
                    } else {
                        param = param + response.body().getParam();
                        // Keeps the text before the first comma, so "20,99" becomes "20"; an empty
                        // parse splits to [""] and gives "".
                        String rm_str = getParasedParam("+CSQ:", param).split(",")[0];
                        Log.d(TAG, "onResponse() called with: startGetCSQNUm = [" + rm_str + "]");
                        if (!TextUtils.isEmpty(rm_str)) {
                            rssi = Integer.parseInt(rm_str);
                            // Passing true makes a successful exit deliver the results through
                            // registerNb.
                            exitAtConfig(atConfigAction, true);
                            count = 0;
                        } else {
                            count++;
                            // count runs from 1 to 9 on retries spaced 20 ms apart, and the tenth
                            // empty result ends the chain with an error.
                            if (count < 10) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startGetCSQNUm(atConfigAction);
                                    }
                                }, 20);
                            } else {
                                returnErr(StatusCode.parse(response.code(), mContext));
                            }
                        }
                    }
                } else {
                  returnErr(StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {

                returnErr(t.getMessage());
            }
        });
    }

    /**
     * 获取卡信息
     */
    private  void startGetCardNUm(final ATConfigAction atConfigAction) {
        Log.i(TAG, "startGetCardNUm-->");
        atConfigAction.setAtType(3);
        atConfigAction.setAtModeTimeOut(0xFF);
        atConfigAction.setAtToken("AT+CIMI\r\n");
        param = "";
        mHxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                // Code 35 counts as a usable reply here, but only when it has a body. With no
                // body, the session ends with an error.
                if (response.isSuccessful() || response.code() == 35) {
                    if (response.body() != null) {
                        if (response.body().getNumParam() < response.body().getTotalParam()) {
                            param = param + response.body().getParam();
                        } else {
                            param = param + response.body().getParam();
                            // An empty prefix takes the whole second reply line as the SIM
                            // identity.
                            String rm_str = getParasedParam("", param);
                            Log.d(TAG, "onResponse() called with: startGetCardNUm = [" + rm_str + "]");
                            // Only results starting with 46 or 52 are stored, and only then does
                            // the chain move on to the IMEI read.
                            if (rm_str.startsWith("46") || rm_str.startsWith("52")) {
                                imsi = rm_str;
                                startGetIMEINUm(atConfigAction);
                                count = 0;
                            } else {
                                count++;
                                if (count < 10) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startGetCardNUm(atConfigAction);
                                        }
                                    }, 20);
                                } else {
                                    // After ten rejected results, the unparsed text, which may be
                                    // empty, becomes the error message. The first time this
                                    // happens on a helper, the chain is restarted instead of
                                    // reported.
                                    returnErrRetry(rm_str);
                                }
                            }
                        }
                    } else {
                        returnErr(StatusCode.parse(response.code(), mContext));
                    }

                } else {
                    returnErr(StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {

                    returnErr(t.getMessage());
            }
        });
    }

    /**
     * 获取imei
     */
    private  void startGetIMEINUm(final ATConfigAction atConfigAction) {
        Log.i(TAG, "startGetIMEINUm-->");
        atConfigAction.setAtType(3);
        atConfigAction.setAtModeTimeOut(0xFF);
        atConfigAction.setAtToken("AT+CGSN=1\r\n");
        param = "";
        mHxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getNumParam() < response.body().getTotalParam()) {
                            param = param + response.body().getParam();
                        } else {
                            param = param + response.body().getParam();
                            Log.d(TAG, "onResponse() called with: response = [" + param + "]");
                            String parasedParam = getParasedParam("+CGSN:", param);
                            // Any non-empty value after "+CGSN:" is taken as the IMEI, and the
                            // next step reads the signal level.
                            if (!TextUtils.isEmpty(parasedParam)) {
                                Log.d(TAG, "parasedParam = [" + parasedParam + "]");
                                imei = parasedParam;
                                startGetCSQNUm(atConfigAction);
                                count = 0;
                            } else {
                                count++;
                                // Retries here are spaced 10 ms apart, with the same limit of ten
                                // failed reads.
                                if (count < 10) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startGetIMEINUm(atConfigAction);
                                        }
                                    }, 10);
                                } else {
                                    returnErr(StatusCode.parse(response.code(), mContext));
                                }
                            }
                        }
                } else {
                    returnErr(StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                    returnErr(t.getMessage());
            }
        });
    }


    /**
     * 开始AT
     */
    public void startSetting(BlinkyAuthAction authAction, ATCallBack atCallBack) {
        // Stored so that returnErrRetry can restart with the same authorization and callback.
        mAtCallBack = atCallBack;
        mAuthAction = authAction;
        Log.i(TAG, "startSetting");
        atConfigAction = new ATConfigAction();
        atConfigAction.setBaseAuthAction(authAction);
        atConfigAction.setAtType(1);
        atConfigAction.setAtModeTimeOut(0xFF);
        mHxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                // Success alone moves on to the SIM read; the body is not checked.
                if (response.isSuccessful()) {
                  startGetCardNUm(atConfigAction);
                } else {
                       returnErr(StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                       returnErr(t.getMessage());
            }
        });
    }



    /**
     * onError receives either a StatusCode.parse text or an exception message. onAtGetSuccess is
     * reached only after the exit request succeeds and imsi and imei are both non-empty.
     */
    public interface ATCallBack {
        void onError(String msg);
        void onAtGetSuccess(int rssi, String imsi, String imei);
    }
}
