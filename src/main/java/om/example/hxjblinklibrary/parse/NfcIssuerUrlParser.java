/*
 * Reads a total length at byte 0 and keeps every byte from offset 5 as the issuer URL. The URL is
 * stored as hex text, not decoded characters.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcIssuerUrlResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

/** NFC发行方网址响应解析。 */
public class NfcIssuerUrlParser {

    public static NfcIssuerUrlResult parseNfcIssuerUrl(HXData hxData) {
        NfcIssuerUrlResult result = new NfcIssuerUrlResult();
        Long totalLength = hxData.getLongValue(21, 0);
        HXData urlData = new HXData(Arrays.copyOfRange(hxData.getValue(), 5, hxData.getValue().length));
        // Both fields stay unset when the total length cannot be read.
        if (totalLength != null) {
            result.setTotalLength(totalLength);
            result.setuRL(urlData.toHexString());
        }
        return result;
    }
}
