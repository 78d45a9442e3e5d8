/*
 * Reads a 32-bit remaining-time value from bytes 0 to 3 and a one-byte prompt-days value from byte
 * 4 into an ExpirationTimeResult.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.ExpirationTimeResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import no.nordicsemi.android.ble.data.Data;

/** 到期时间响应解析。 */
public class ExpirationTimeParser {

    public static ExpirationTimeResult parseExpirationTime(HXData hxData) {
        ExpirationTimeResult result = new ExpirationTimeResult();
        result.setRemainingTime(hxData.getIntValue(Data.FORMAT_UINT32, 0).intValue());
        result.setPromptDays(hxData.getIntValue(Data.FORMAT_UINT8, 4));
        return result;
    }
}
