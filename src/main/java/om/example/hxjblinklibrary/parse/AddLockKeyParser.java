/*
 * Builds an AddLockKeyResult from a lock's reply. It reads a 16-bit key id at byte 0 and
 * single-byte authorization values at bytes 2 and 3.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import no.nordicsemi.android.ble.data.Data;

/** 添加锁内钥匙响应解析。 */
public class AddLockKeyParser {

    public static AddLockKeyResult parseAddLockKey(HXData hxData) {
        AddLockKeyResult result = new AddLockKeyResult();
        result.setLockKeyId(hxData.getIntValue(Data.FORMAT_UINT16, 0));
        // A reply too short to hold byte 2 or byte 3 makes the reader return null. That case is
        // stored as 0, and the same rule applies to the next line.
        result.setAuthorTimes(hxData.getIntValue(Data.FORMAT_UINT8, 2) == null ? 0 : hxData.getIntValue(Data.FORMAT_UINT8, 2));
        result.setAuthorNum(hxData.getIntValue(Data.FORMAT_UINT8, 3) == null ? 0 : hxData.getIntValue(Data.FORMAT_UINT8, 3));
        return result;
    }
}
