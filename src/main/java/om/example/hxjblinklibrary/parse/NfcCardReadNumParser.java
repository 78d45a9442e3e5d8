/*
 * Reads an NFC card's type from byte 0 and its serial-number length from byte 1. The serial-number
 * bytes from byte 2 on are kept as hex.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardReadNumResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

/** NFC读卡号响应解析。 */
public class NfcCardReadNumParser {

    public static NfcCardReadNumResult parseNfcCardReadNum(HXData hxData) {
        NfcCardReadNumResult result = new NfcCardReadNumResult();
        if (hxData.size() >= 4) {
            result.setCardType(hxData.getIntValue(Data.FORMAT_UINT8, 0));
            int snrLength = hxData.getIntValue(Data.FORMAT_UINT8, 1);
            result.setCardSnrLength(snrLength);
            // The serial number is cut at the buffer end. A length byte of 10 in a 6-byte reply
            // yields bytes 2 to 5 only, while the stored length is still 10.
            int snrEnd = Math.min(snrLength + 2, hxData.getValue().length);
            result.setCardSnr(new HXData(Arrays.copyOfRange(hxData.getValue(), 2, snrEnd)).toHexString());
        }
        return result;
    }
}
