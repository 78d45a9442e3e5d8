/*
 * Fills a face-key add result from four 16-bit fields at bytes 0, 2, 4 and 6 (current index,
 * total, key id and key group id). It also copies the caller's more flag into the result.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.BleLockAddFaceKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import no.nordicsemi.android.ble.data.Data;

/** 人脸识别添加响应解析。 */
public class FaceKeyAddParser {

    public static BleLockAddFaceKeyResult parseFaceKeyAdd(HXData hxData, int cmdType, int moreFlag) {
        BleLockAddFaceKeyResult result = new BleLockAddFaceKeyResult();
        // A reply under 8 bytes returns an empty result. The flags stay unset too, since every
        // assignment sits inside this check.
        if (hxData.size() >= 8) {
            result.currentIndex = hxData.getIntValue(Data.FORMAT_UINT16, 0);
            result.totalNum = hxData.getIntValue(Data.FORMAT_UINT16, 2);
            result.lockKeyId = hxData.getIntValue(Data.FORMAT_UINT16, 4);
            result.keyGroupId = hxData.getIntValue(Data.FORMAT_UINT16, 6);
            result.flags = moreFlag;
        }
        return result;
    }
}
