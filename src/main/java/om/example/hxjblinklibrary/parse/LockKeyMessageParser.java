package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyMessageResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

/** 钥匙查询响应解析。 */
public class LockKeyMessageParser {

    /**
     * Thirteen consecutive 2-byte counts, ordered owner, admin, then general, each as
     * fingerprint/password/card/remote, with temp passwords last at offset 24. That makes 26 bytes
     * in total.
     */
    public static LockKeyMessageResult parseLockKeyMessage(HXData hxData) {
        LockKeyMessageResult result = new LockKeyMessageResult();
        result.setOwnerFingerprintNum(hxData.getIntValue(18, 0));
        result.setOwnerPasswordNum(hxData.getIntValue(18, 2));
        result.setOwnerCardNum(hxData.getIntValue(18, 4));
        result.setOwnerRemoteNum(hxData.getIntValue(18, 6));
        result.setAdminFingerprintNum(hxData.getIntValue(18, 8));
        result.setAdminPasswordNum(hxData.getIntValue(18, 10));
        result.setAdminCardNum(hxData.getIntValue(18, 12));
        result.setAdminRemoteNum(hxData.getIntValue(18, 14));
        result.setGeneralFingerprintNum(hxData.getIntValue(18, 16));
        result.setGeneralPasswordNum(hxData.getIntValue(18, 18));
        result.setGeneralCardNum(hxData.getIntValue(18, 20));
        result.setGeneralRemoteNum(hxData.getIntValue(18, 22));
        result.setTempPasswordNum(hxData.getIntValue(18, 24));
        return result;
    }
}
