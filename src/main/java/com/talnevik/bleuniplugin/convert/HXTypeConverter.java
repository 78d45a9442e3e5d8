/*
 * Decodes a Base64 string with Android's Base64 and the NO_WRAP flag. It returns null for null,
 * empty or malformed input rather than throwing.
 */
package com.talnevik.bleuniplugin.convert;

import android.util.Base64;

public class HXTypeConverter {
    public static byte[] base64StrToByteArr(String inputString) {
        if (inputString == null || inputString.length() == 0) {
            return null;
        }
        try {
            byte[] decodeBytes  = Base64.decode(inputString, Base64.NO_WRAP);
            return decodeBytes;
        }catch (IllegalArgumentException e) {
            // 非法的Base64字符串
            return null;
        }
    }
}
