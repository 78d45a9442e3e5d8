/*
 * Sends an RSSI report frame over the BLE client's RF transfer call. get433Rssi builds the hex
 * frame with RfTransparentData.dataRfSearchRssi, adding the key group ID from the auth action.
 * belRfTrans wraps the frame and the auth into a BleTransferRfAction. Failures and unsuccessful
 * responses are passed to returnErr as message text.
 */
package com.example.hxjblinklibrary.blinkble.profile.other;

import android.content.Context;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleTransferRfAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;

import om.example.hxjblinklibrary.client.BleLockApi;

/**
 * <pre>
 * 射频数据透传
 * </pre>
 */

public class RfTransparentHelper<T extends BleLockApi> {

    private static final int NFC_CARD_SEARCH_RSSI = 211;

    private final Context mContext;

    /**
     * Typed as BleLockApi, so only that interface's methods are called here.
     */
    private final BleLockApi mHxjBleClient;

    /**
     * 构造
     *
     * @param context
     */
    public RfTransparentHelper(Context context,T hxjBleClient) {
        mContext = context;
        mHxjBleClient = hxjBleClient;
    }

    /**
     * 433Rssi
     *
     * @param blinkyAuthAction
     */
    public void get433Rssi(BlinkyAuthAction blinkyAuthAction, long numId, int rssi, int mainChild) {

        // The argument order differs from this method's: mainChild, rssi, numId, then the key group
        // ID.
        belRfTrans(blinkyAuthAction, RfTransparentData.dataRfSearchRssi(mainChild, rssi, numId, blinkyAuthAction.getKeyGroupId()), new FunCallback<HXData>() {


            @Override
            public void onFailure(Throwable t) {
                // A thrown failure passes only its message, with no code.
                returnErr(t.getMessage());
            }

            @Override
            public void onResponse(Response<HXData> response) {
                // A successful response takes no action, and nothing is returned to the caller.
                if (!response.isSuccessful()) {
                    returnErr(StatusCode.parse(response.code(), mContext));
                }
            }
        });

    }

    private void returnErr(String msg) {
    }

    /**
     * 发射频射数据
     *
     * @param blinkyAuthAction
     * @param reportStr
     * @param bleResponseCallback
     */
    private void belRfTrans(BlinkyAuthAction blinkyAuthAction, String reportStr, FunCallback<HXData> bleResponseCallback) {
        BleTransferRfAction bleTransferRfAction = new BleTransferRfAction();
        bleTransferRfAction.setBaseAuthAction(blinkyAuthAction);
        // The hex frame string is carried in the action's simData field.
        bleTransferRfAction.setSimData(reportStr);
        mHxjBleClient.bleTransferRf(bleTransferRfAction, bleResponseCallback);
    }
}
