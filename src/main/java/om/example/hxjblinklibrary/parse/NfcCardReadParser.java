/*
 * Stores the entire NFC read reply, unparsed, as one hex string in an NfcCardReadResult.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardReadResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

/** NFC读卡响应解析。 */
public class NfcCardReadParser {

    public static NfcCardReadResult parseNfcCardRead(HXData hxData) {
        NfcCardReadResult result = new NfcCardReadResult();
        result.setCardData(hxData.toHexString());
        return result;
    }
}
