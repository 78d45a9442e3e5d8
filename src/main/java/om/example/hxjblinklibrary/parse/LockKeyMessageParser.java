/*
 * Reads thirteen consecutive 16-bit key counts from a key query reply. Owner, admin and general
 * users each get fingerprint, password, card and remote counts, in that order, and one
 * temporary-password count follows.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyMessageResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import no.nordicsemi.android.ble.data.Data;

/** 钥匙查询响应解析。 */
public class LockKeyMessageParser {

    public static LockKeyMessageResult parseLockKeyMessage(HXData hxData) {
        LockKeyMessageResult result = new LockKeyMessageResult();
        // Each count takes two bytes, so count n (from 0) sits at offset 2n. The
        // temporary-password count at offset 24 ends a 26-byte layout.
        result.setOwnerFingerprintNum(hxData.getIntValue(Data.FORMAT_UINT16, 0));
        result.setOwnerPasswordNum(hxData.getIntValue(Data.FORMAT_UINT16, 2));
        result.setOwnerCardNum(hxData.getIntValue(Data.FORMAT_UINT16, 4));
        result.setOwnerRemoteNum(hxData.getIntValue(Data.FORMAT_UINT16, 6));
        result.setAdminFingerprintNum(hxData.getIntValue(Data.FORMAT_UINT16, 8));
        result.setAdminPasswordNum(hxData.getIntValue(Data.FORMAT_UINT16, 10));
        result.setAdminCardNum(hxData.getIntValue(Data.FORMAT_UINT16, 12));
        result.setAdminRemoteNum(hxData.getIntValue(Data.FORMAT_UINT16, 14));
        result.setGeneralFingerprintNum(hxData.getIntValue(Data.FORMAT_UINT16, 16));
        result.setGeneralPasswordNum(hxData.getIntValue(Data.FORMAT_UINT16, 18));
        result.setGeneralCardNum(hxData.getIntValue(Data.FORMAT_UINT16, 20));
        result.setGeneralRemoteNum(hxData.getIntValue(Data.FORMAT_UINT16, 22));
        result.setTempPasswordNum(hxData.getIntValue(Data.FORMAT_UINT16, 24));
        return result;
    }
}
