/*
 * Reads the data length of an NFC card-simulation reply and keeps the bytes after it as hex. The
 * width of the length field is chosen by the command version passed in.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardSetResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

/** NFC模拟卡响应解析。 */
public class NfcCardSetParser {

    public static NfcCardSetResult parseNfcCardSet(HXData hxData, int cmdType) {
        NfcCardSetResult result = new NfcCardSetResult();
        Integer num;
        // 版本 33 起长度字段为 2 字节
        boolean v33 = cmdType >= 33;
        if (v33) {
            num = hxData.getIntValue(Data.FORMAT_UINT16, 0);
            v33 = true;
        } else {
            num = hxData.getIntValue(Data.FORMAT_UINT8, 0);
            v33 = false;
        }
        // When the length cannot be read, every field stays unset, the command version included.
        if (num != null) {
            result.setDataLength(num);
            result.setSimulationData(new HXData(Arrays.copyOfRange(hxData.getValue(), v33 ? 2 : 1, hxData.getValue().length)).toHexString());
            result.setCmdVersion(cmdType);
        }
        return result;
    }
}
