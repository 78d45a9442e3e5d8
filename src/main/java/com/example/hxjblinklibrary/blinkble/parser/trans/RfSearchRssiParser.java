/*
 * Decodes an RF RSSI search response into an RfRssiSearchResult by reading fixed offsets.
 * Single-byte header fields sit at 0-4, a 2-byte app user id at 5 and SNR at 7. A four-byte slave
 * device id follows at 8-11, and two 2-byte RSSI values at 14 and 16.
 */
package com.example.hxjblinklibrary.blinkble.parser.trans;

import com.example.hxjblinklibrary.blinkble.entity.reslut.RfRssiSearchResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

/**
 * Rf热点触发Rssi搜索
 */

public class RfSearchRssiParser {

    public static RfRssiSearchResult parse(HXData data) {
        Integer signatureCode = data.getIntValue(Data.FORMAT_UINT8, 0);
        Integer protocolVersion = data.getIntValue(Data.FORMAT_UINT8, 1);
        Integer cmd = data.getIntValue(Data.FORMAT_UINT8, 2);
        Integer statues = data.getIntValue(Data.FORMAT_UINT8, 3);
        Integer flag = data.getIntValue(Data.FORMAT_UINT8, 4);
        // The user id spans bytes 5-6, which is why SNR comes next at 7.
        Integer aPPUserID = data.getIntValue(Data.FORMAT_UINT16, 5);
        Integer SNR = data.getIntValue(Data.FORMAT_UINT8, 7);

        // The device id is taken from bytes 8 to 11 and rendered as hex.
        HXData slaveDID = new HXData(Arrays.copyOfRange(data.getValue(), 8, 12));
        String slaveDIDStr = slaveDID.toHexString();

        // Bytes 12-13 after the device id are not read; the slave and master RSSI values occupy
        // bytes 14-17.
        Integer sRSSI = data.getIntValue(Data.FORMAT_UINT16, 14);
        Integer mRSSI = data.getIntValue(Data.FORMAT_UINT16, 16);

        RfRssiSearchResult result = new RfRssiSearchResult();
        result.setCmd(cmd);
        result.setStatues(statues);
        result.setFlag(flag);
        result.setaPPUserID(aPPUserID);
        result.setSnr(SNR);
        result.setSlaveDID(slaveDIDStr);
        result.setsRSSI(sRSSI);
        result.setmRSSI(mRSSI);
        return result;
    }
}
