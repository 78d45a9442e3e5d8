/*
 * Reads three single-byte header fields from an AT configuration reply. Any bytes after the header
 * are kept as a hex-string parameter.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.AtConfigResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

/** AT指令配置响应解析。 */
public class AtConfigParser {

    public static AtConfigResult parseAtConfig(HXData hxData) {
        AtConfigResult result = new AtConfigResult();
        result.setType(hxData.getIntValue(Data.FORMAT_UINT8, 0));
        result.setNumParam(hxData.getIntValue(Data.FORMAT_UINT8, 1));
        result.setTotalParam(hxData.getIntValue(Data.FORMAT_UINT8, 2));
        // The parameter is set only when bytes follow the 3-byte header. A reply of exactly 3
        // bytes leaves it unset.
        if (hxData.size() > 3) {
            result.setParam(new HXData(Arrays.copyOfRange(hxData.getValue(), 3, hxData.getValue().length)).toHexString());
        }
        return result;
    }
}
