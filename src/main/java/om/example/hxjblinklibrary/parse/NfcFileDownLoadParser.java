/*
 * Splits an NFC file download chunk into three parts. A total length is read at byte 0 and an end
 * index at byte 5, each with format code 21. The payload from byte 10 onward is stored as hex.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcFileDownLoadResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

/** NFC文件下载响应解析。 */
public class NfcFileDownLoadParser {

    public static NfcFileDownLoadResult parseNfcFileDownLoad(HXData hxData) {
        NfcFileDownLoadResult result = new NfcFileDownLoadResult();
        Long totalLength = hxData.getLongValue(21, 0);
        Long endIndex = hxData.getLongValue(21, 5);
        HXData payload = new HXData(Arrays.copyOfRange(hxData.getValue(), 10, hxData.getValue().length));
        // Nothing is stored unless the total length could be read. The end index is stored
        // whatever its own reading returned.
        if (totalLength != null) {
            result.setTotalLength(totalLength);
            result.setEndIndex(endIndex);
            result.setData(payload.toHexString());
        }
        return result;
    }
}
