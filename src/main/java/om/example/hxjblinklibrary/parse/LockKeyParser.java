/*
 * Decodes one key entry from a key lookup reply into a LockKeyResult. Fixed fields fill bytes 0 to
 * 26: key number, modify time, validity mode, weekday and daily time window, key type, user and
 * key ids, validity count and period, and delete mode. When a further 12-byte block is present it
 * becomes the key string, as reversed hex for key type 4 or as ASCII text otherwise.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

/**
 * 查找锁内钥匙响应解析。数据不足 27 字节时返回 null；moreFlag bit1 为 1 表示没有后续条目。
 */
public class LockKeyParser {

    public static LockKeyResult parseLockKey(HXData hxData, int moreFlag) {
        if (hxData.size() <= 26) {
            return null;
        }
        // Bit 1 clear means more entries follow. moreFlag 0 gives more = true, and moreFlag 2 or 3
        // gives false.
        boolean more = (moreFlag & 2) == 0;
        LockKeyResult result = new LockKeyResult();
        result.setMore(more);
        result.setKeyNum(hxData.getIntValue(Data.FORMAT_UINT16, 0));
        result.setModifyTimestamp(hxData.getIntValue(Data.FORMAT_UINT32, 2).intValue());
        result.setVaildMode(hxData.getIntValue(Data.FORMAT_UINT8, 6));
        result.setWeeks(hxData.getIntValue(Data.FORMAT_UINT8, 7));
        result.setDayStartTimes(hxData.getIntValue(Data.FORMAT_UINT16, 8));
        result.setDayEndTimes(hxData.getIntValue(Data.FORMAT_UINT16, 10));
        result.setKeyType(hxData.getIntValue(Data.FORMAT_UINT8, 12));
        result.setAppUserID(hxData.getIntValue(Data.FORMAT_UINT16, 13));
        result.setKeyID(hxData.getIntValue(Data.FORMAT_UINT16, 15));
        result.setVaildNumber(hxData.getIntValue(Data.FORMAT_UINT8, 17));
        result.setVaildStartTime(hxData.getIntValue(Data.FORMAT_UINT32, 18).intValue());
        // The end time is read as signed, unlike the start time.
        result.setVaildEndTime(hxData.getIntValue(Data.FORMAT_SINT32, 22).intValue());
        result.setDeleteMode(hxData.getIntValue(Data.FORMAT_UINT8, 26));
        String str = null;
        // The key block is bytes 27 to 38. A reply of 27 to 38 bytes returns the entry with its
        // key left unset.
        if (hxData.size() >= 39) {
            HXData keyData = new HXData(Arrays.copyOfRange(hxData.getValue(), 27, 39));
            if (result.getKeyType() == 4) {
                // 首字节为长度，其后字节倒序组成十六进制卡号
                int keyLength = keyData.getIntValue(Data.FORMAT_UINT8, 0);
                // The length is clamped to the 11 bytes that follow it. A length byte of 20
                // therefore reads only bytes 1 to 11.
                if (keyLength > keyData.size() - 1) {
                    keyLength = keyData.size() - 1;
                }
                byte[] value = new HXData(Arrays.copyOfRange(keyData.getValue(), 1, keyLength + 1)).getValue();
                byte[] reversed = new byte[value.length];
                // Reversal example: stored bytes 11 22 33 become 33 22 11, which gives the string
                // 332211.
                for (int length = value.length - 1; length >= 0; length--) {
                    reversed[(value.length - 1) - length] = value[length];
                }
                str = new HXData(reversed).toHexString().toUpperCase();
            } else {
                try {
                    int i = 0;
                    // The text ends at the first zero byte, or after all 12 bytes if none is zero.
                    // A zero first byte gives an empty string.
                    int end = 12;
                    while (true) {
                        if (i >= 12) {
                            break;
                        } else if (keyData.getValue()[i] == 0) {
                            end = i;
                            break;
                        } else {
                            i++;
                        }
                    }
                    // Bytes before end are decoded one character per byte as US-ASCII.
                    str = new String(Arrays.copyOfRange(keyData.getValue(), 0, end), "US-ASCII");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            result.setKey(str);
        }
        return result;
    }
}
