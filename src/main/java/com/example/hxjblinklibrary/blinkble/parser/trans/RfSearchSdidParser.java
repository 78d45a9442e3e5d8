/*
 * Decodes an RF hotspot SDID notification into an RfSdidSearchResult from fixed byte offsets. The
 * four-byte device number at 8-11 becomes the hex rfmac string, and the module fields are read
 * from offsets 14 to 25.
 */
package com.example.hxjblinklibrary.blinkble.parser.trans;

import com.example.hxjblinklibrary.blinkble.entity.reslut.RfSdidSearchResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

/**
 * Rf热点SDID通知
 */

public class RfSearchSdidParser {
    public static RfSdidSearchResult parse(HXData data) {
        RfSdidSearchResult result = new RfSdidSearchResult();
        // Bytes 8-11 are copied out and hex-encoded, so the device number is kept as a string
        // rather than a number.
        HXData deviceNo = new HXData(Arrays.copyOfRange(data.getValue(), 8, 12));

        result.setRfmac(deviceNo.toHexString());
        result.setrFModuleType(data.getIntValue(Data.FORMAT_UINT8, 14));
        result.setModuleFunction(data.getIntValue(Data.FORMAT_UINT16, 15));
        // The module function fills bytes 15-16 and byte 17 is not read. Signal strength is at 18,
        // and the versions are 2-byte fields at 19 and 21.
        result.setSignalStrength(data.getIntValue(Data.FORMAT_UINT8, 18));
        result.setModuleSoftVer(data.getIntValue(Data.FORMAT_UINT16, 19));
        result.setModuleHardWare(data.getIntValue(Data.FORMAT_UINT16, 21));
        result.setrFModuleStatues(data.getIntValue(Data.FORMAT_UINT8, 23));
        result.setrFBand(data.getIntValue(Data.FORMAT_UINT8, 24));
        result.setrFBandWidth(data.getIntValue(Data.FORMAT_UINT8, 25));
        return result;
    }
}
