/*
 * Returns the uppercase hex MD5 digest of a string's default-charset bytes. For null input or a
 * digest failure it returns null.
 */
package om.example.hxjblinklibrary.crypto;

import java.security.MessageDigest;

public class Md5Utils {

    public static final String md5Hex(String src) {
        if (src == null)
            return null;

        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] strTemp = src.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte gives two characters, high nibble first, so byte 0xAB gives "AB" and
                // the 16-byte digest gives 32 characters. The 0xf mask discards the sign-extended
                // bits.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
