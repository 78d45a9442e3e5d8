/*
 * Reads the operation-mode byte from an RF module reply. For replies of at least 9 bytes it also
 * takes the 7 bytes at offsets 1 to 7 as the original module MAC in lowercase hex. It then derives
 * a module MAC by trimming trailing zero characters in whole-byte steps.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.RfSignRegResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

/**
 * RF模组注册/同步配对响应解析。
 */
public class RfSignRegParser {

    public static RfSignRegResult parseRfSignReg(HXData hxData) {
        RfSignRegResult result = new RfSignRegResult();
        result.setOperMode(hxData.getIntValue(Data.FORMAT_UINT8, 0));
        if (hxData.size() >= 9) {
            String originalModuleMac = new HXData(Arrays.copyOfRange(hxData.getValue(), 1, 8)).toHexString();
            result.setOriginalModuleMac(originalModuleMac.toLowerCase());
            // 去掉末尾补齐的 0（按整字节对齐）得到模组 MAC
            StringBuilder sb = new StringBuilder(originalModuleMac.toLowerCase());
            int start = -1;
            // Finds where the run of trailing '0' characters starts. With no trailing zero, start
            // stays -1 and the whole value is the module MAC.
            for (int i = sb.length() - 1; i >= 0; i--) {
                boolean equals = sb.substring(i, i + 1).equals("0");
                if (equals) {
                    start = i;
                }
                if (!equals) {
                    break;
                }
            }
            // Trimming stays on byte boundaries. In a1b200 the zero run starts at index 4, so two
            // characters go and a1b2 remains. In a1b0 it starts at 3, moves to 4, and nothing is
            // removed. A start of -1 stays -1, because -1 % 2 is -1 in Java.
            if (start % 2 == 1) {
                start += 1;
            }
            if (start != -1) {
                // The end argument reduces to sb.length(), so everything from start onward is
                // removed. An all-zero value leaves an empty module MAC.
                sb.delete(start, (sb.length() - start) + start);
            }
            result.setModuleMac(sb.toString());
        }
        return result;
    }
}
