/*
 * Builds an unlock result from a reply by reading the power value from byte 0 and the unlocking
 * duration from byte 3; the generation argument does not affect the result.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import no.nordicsemi.android.ble.data.Data;

public class UnlockResultParser {

    public static HxBLEUnlockResult parseUnlockResult(HXData data, int generation) {
        HxBLEUnlockResult result = new HxBLEUnlockResult();
        result.power = data.getIntValue(Data.FORMAT_UINT8, 0);
        result.unlockingDuration = data.getIntValue(Data.FORMAT_UINT8, 3);
        // The duration is clamped: 0 becomes 2, anything above 8 becomes 8, and values from 1 to 8
        // are kept.
        if (result.unlockingDuration == 0) {
            result.unlockingDuration = 2;
        } else if (result.unlockingDuration > 8) {
            result.unlockingDuration = 8;
        }
        return result;
    }
}
