package com.example.hxjblinklibrary.blinkble.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ByteUtil {
    public static final String CHARSET_GBK = "gbk";

    /**
     * Encodes as GBK, falling back to the platform default charset if GBK is unavailable.
     */
    public static byte[] StringToBytes(String str) {
        byte[] b;
        try {
            b = str.getBytes(CHARSET_GBK);
        } catch (Exception e) {
            b = str.getBytes();
        }
        return b;
    }

    /**
     * Returns exactly length bytes: the GBK text zero-padded on the right, or cut to its first
     * length bytes. Null or empty text gives length zero bytes.
     */
    public static byte[] StringToBytes(String str, int length) {
        if (TextUtils.isEmpty(str)) {
            return new byte[length];
        }

        ByteBuffer bb = ByteBuffer.allocate(length);
        byte[] bs;

        try {
            bs = str.getBytes(CHARSET_GBK);
        } catch (Exception e) {
            bs = str.getBytes();
        }
        if (bs.length <= length) {
            bb.put(bs);
            // Padding moves the position up to length. flip then sets the limit there, so the get
            // below fills all of bytes instead of underflowing.
            for (int i = bs.length; i < length; i++) {
                bb.put((byte) 0);
            }
        } else {
            bb.put(bs, 0, length);
        }

        byte[] bytes = new byte[length];
        ((Buffer) bb).flip();
        bb.get(bytes);
        return bytes;
    }


    /**
     * 将String转为UTF8格式的byte[]
     *
     * @param str source string
     */
    public static byte[] StringToBytesUTF8(String str) {
        byte[] b;
        try {
            b = str.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            b = str.getBytes();
        }

        return b;
    }

    /**
     * 将时区转为byte[]
     */
    public static byte[] TimezoneOffsetBytes() {
        //将时区的offset转为3字节的byte数组
        int timezoneOffset = TimeUtils.getTimeZoneWithDTSOffset() & 0x00ffffff;
        // Big-endian low 24 bits of the offset. A negative offset keeps its two's-complement form,
        // so -1 becomes FF FF FF.
        byte[] b = new byte[3];
        b[0] = (byte) (timezoneOffset >> 16);
        b[1] = (byte) (timezoneOffset >> 8);
        b[2] = (byte) (timezoneOffset);
        return b;
    }

    /**
     * Convert byte[] to hex
     * string.这里我们可以将byte转换成int，然后利用Integer.toHexString(int)来转换成16进制字符串。
     *
     * @param src byte[] data
     * @return hex string
     */
    public static String bytesToHexString(byte[] src) {
        StringBuffer stringBuilder = new StringBuffer();
        // Masking with 0xFF below stops negative bytes from turning into eight-digit values. An
        // empty array gives an empty string.
        for (int i = 0; i < src.length; i++) {
            // 以十六进制（基数 16）无符号整数形式返回一个整数参数的字符串表示形式，并转换为大写
            String hv = Integer.toHexString(src[i] & 0xFF);
            // Pads single digits so every byte takes two characters: 0x0A gives "0A".
            if (hv.length() == 1) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hv.toUpperCase(Locale.getDefault()));
        }
        return stringBuilder.toString();
    }

    /**
     * Convert byte[] to hex
     * string.这里我们可以将byte转换成int，然后利用Integer.toHexString(int)来转换成16进制字符串。
     *
     * @return hex string
     */
    public static String bytesToHexString(byte[] bs, int start, int length) {
        // Throws IndexOutOfBoundsException when start plus length runs past the array.
        byte[] valueBytes = new byte[length];
        System.arraycopy(bs, start, valueBytes, 0, length);
        return bytesToHexString(valueBytes);
    }


    /**
     * Convert byte[] to hex string
     *
     * @param src byte[] data
     * @return hex string
     */
    public static String bytesToHexStringInLowerCase(byte[] src) {
        StringBuffer stringBuilder = new StringBuffer();
        for (int i = 0; i < src.length; i++) {
            // 以十六进制（基数 16）无符号整数形式返回一个整数参数的字符串表示,并转换为小写
            String hv = Integer.toHexString(src[i] & 0xFF);
            // Uses the same two-digit padding as bytesToHexString, but in lower case.
            if (hv.length() == 1) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hv.toLowerCase(Locale.getDefault()));
        }
        return stringBuilder.toString();
    }


    /**
     * Convert hex string to byte[]
     *
     * @param hexString the hex string
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexString, int bytesLen) {
        // Always returns bytesLen bytes. Empty text, or any length other than 2 * bytesLen, gives
        // all zeros.
        byte[] bs = new byte[bytesLen];
        if (TextUtils.isEmpty(hexString)) {
            return bs;
        }
        // The digit table in charToByte is upper case, so lower-case input must be converted
        // first.
        hexString = hexString.toUpperCase(Locale.getDefault());
        if (hexString.length() != bytesLen * 2) {
            return bs;
        }
        char[] hexChars = hexString.toCharArray();
        for (int i = 0; i < bytesLen; i++) {
            int pos = i * 2;
            // High nibble first: "1A" gives 1 << 4 | 10 = 26.
            bs[i] = (byte) (charToByte(hexChars[pos]) << 4 |
                    charToByte(hexChars[pos + 1]));
        }
        return bs;
    }

    /**
     * convert char to byte
     *
     * @param c char
     * @return byte
     */
    private static byte charToByte(char c) {
        // A digit's value is its position in the table, so 'B' gives 11.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Convert a byte to a two-character upper-case hex string.
     */
    public static String byte2HexString(byte b) {
        StringBuffer sb = new StringBuffer();
        // 以十六进制（基数 16）无符号整数形式返回一个整数参数的字符串表示形式，并转换为大写
        String hex = Integer.toHexString(b & 0xFF);
        // Pads to two characters, so 0x05 gives "05".
        if (hex.length() == 1) {
            sb.append("0");
        }
        sb.append(hex.toUpperCase(Locale.getDefault()));
        return sb.toString();
    }


    public static byte[] hexStr2Byte(String hexString) {
        // Expects an even number of hex characters. The loop reads pairs, giving length / 2 bytes.
        ByteBuffer bb = ByteBuffer.allocate(hexString.length() / 2);

        String strlen;
        for (int i = 0; i < hexString.length(); i += 2) {
            strlen = hexString.charAt(i) + "" + hexString.charAt(i + 1);
            int ss = Integer.parseInt(strlen, 16);
            byte bs = (byte) ss;
            bb.put(bs);
        }

        return bb.array();
    }


    /**
     * Convert byte[] to string
     *
     * @param src src bytes
     * @return the converted string
     */
    public static String bytesToString(byte[] src) {
        String str;
        try {
            // Decodes as GBK to match StringToBytes, falling back to the platform default charset.
            str = new String(src, CHARSET_GBK);
        } catch (UnsupportedEncodingException e) {
            str = new String(src);
        }
        return str;
    }


    /**
     * Convert byte[] to string
     *
     * @param src    src bytes
     * @param offset offset
     * @param length length
     * @return the converted string
     */
    public static String bytesToString(byte[] src, int offset, int length) {
        // Reading past the end of src throws ArrayIndexOutOfBoundsException.
        byte[] valueBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            valueBytes[i] = src[offset + i];
        }
        String str;
        try {
            str = new String(valueBytes, CHARSET_GBK);
        } catch (UnsupportedEncodingException e) {
            str = new String(valueBytes);
        }
        return str;
    }


    /**
     * Convert byte arrays to int in big-endian order
     *
     * @param bs     bytes
     * @param offset offset
     * @return the converted int value
     */
    public static int twoBytesToInt(byte[] bs, int offset) {
        // The masks drop sign extension, so the result is 0 to 65535: FF 01 gives 65281.
        return (bs[offset] << 8 & 0xFF00) |
                (bs[offset + 1] & 0x00FF);
    }

    /**
     * Convert byte arrays to long in big-endian order
     *
     * @param bs     bytes
     * @param offset offset
     */
    public static long fourBytesToLong(byte[] bs, int offset) {
        long result = 0;
        // The hex round trip yields an unsigned value: FF FF FF FF gives 4294967295, unlike
        // fourBytesToInt. A range past the end of bs reads as zeros and gives 0.
        String reverseHexStr = ByteUtil.bytesToHexString(ByteUtil.subBytes(bs, offset, 4));
        try {
            result = Long.parseLong(reverseHexStr, 16);
        } catch (NumberFormatException e) {
            // ignore
        }
        return result;
    }

    /**
     * Convert byte arrays to int in big-endian order
     *
     * @param bs     bytes
     * @param offset offset
     * @return the converted int value
     */
    public static int fourBytesToInt(byte[] bs, int offset) {
        // The result is signed: FF FF FF FF gives -1, and 12 34 56 78 gives 305419896.
        int b3 = (((bs[offset] << 24) & 0xFF000000) |
                ((bs[offset + 1] << 16) & 0x00FF0000));
        int b1 = ((bs[offset + 2] << 8) & 0x0000FF00) | (bs[offset + 3] & 0x000000FF);

        return (b3 | b1);
    }

    public static void intToTwoBytes(byte[] bs, int v, int offset) {
        // Keeps only the low 16 bits, big-endian: 300 gives 01 2C, and 70000 gives 11 70.
        bs[offset] = (byte) (0xFF & (v >> 8));
        bs[offset + 1] = (byte) (0xFF & v);
    }

    public static byte[] intToTwoBytes(int num) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (0xFF & (num >> 8));
        bytes[1] = (byte) (0xFF & num);
        return bytes;
    }

    /**
     * 将当前时间转换为 byte[]（年-2000、月、日、时、分、秒）
     */
    public static byte[] currentTimeToBytes() {
        Calendar calendar = Calendar.getInstance();
        // Uses local time in the default time zone. Calendar months start at 0, hence the +1. The
        // year is stored as years since 2000 and stays positive in the byte only up to 127.
        byte[] bytes = new byte[6];
        //年
        bytes[0] = (byte) (calendar.get(Calendar.YEAR) - 2000);
        //月
        bytes[1] = (byte) (calendar.get(Calendar.MONTH) + 1);
        //日
        bytes[2] = (byte) calendar.get(Calendar.DATE);
        //时
        bytes[3] = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        //分
        bytes[4] = (byte) calendar.get(Calendar.MINUTE);
        //秒
        bytes[5] = (byte) calendar.get(Calendar.SECOND);
        return bytes;
    }

    /**
     * 将时间戳转换为 byte[]（年-2000、月、日、时、分、秒）
     */
    public static byte[] formatTimeToBytes(long time) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(time);
        calendar.setTime(date);
        // Same six-byte layout as currentTimeToBytes, read in the default time zone.
        byte[] bytes = new byte[6];
        //年
        bytes[0] = (byte) (calendar.get(Calendar.YEAR) - 2000);
        //月
        bytes[1] = (byte) (calendar.get(Calendar.MONTH) + 1);
        //日
        bytes[2] = (byte) calendar.get(Calendar.DATE);
        //时
        bytes[3] = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        //分
        bytes[4] = (byte) calendar.get(Calendar.MINUTE);
        //秒
        bytes[5] = (byte) calendar.get(Calendar.SECOND);
        return bytes;
    }

    /**
     * 将格式化时间转换为 byte[]（年-2000、月、日、时、分、秒）；解析失败时使用当前时间
     */
    public static byte[] formatTimeToBytes(String timeStr) {
        Calendar calendar = Calendar.getInstance();
        // Parsed in the default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            calendar.setTime(formatter.parse(timeStr));
        } catch (ParseException e) {

        }
        byte[] bytes = new byte[6];
        //年
        bytes[0] = (byte) (calendar.get(Calendar.YEAR) - 2000);
        //月
        bytes[1] = (byte) (calendar.get(Calendar.MONTH) + 1);
        //日
        bytes[2] = (byte) calendar.get(Calendar.DATE);
        //时
        bytes[3] = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        //分
        bytes[4] = (byte) calendar.get(Calendar.MINUTE);
        //秒
        bytes[5] = (byte) calendar.get(Calendar.SECOND);
        return bytes;
    }

    /**
     * Convert long to a 4 bytes array in big-endian order
     */
    public static byte[] longToFourbytes(long longValue) {
        byte[] bs = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Shifts by 24, 16, 8 and 0 for i = 0 to 3. Bits above 32 are dropped, so 0x100000001
            // gives 00 00 00 01.
            int offset = (bs.length - 1 - i) * 8;
            bs[i] = (byte) ((longValue >> offset) & 0xFF);
        }
        return bs;
    }

    /**
     * Sub bytes
     *
     * @param src    src bytes
     * @param offset offset
     * @param count  count
     * @return sub bytes
     */
    public static byte[] subBytes(byte[] src, int offset, int count) {
        byte[] buf = new byte[count];
        // A range past the end of src returns count zero bytes instead of throwing.
        if (src.length < offset + count) {
            return buf;
        }
        for (int i = 0; i < count; i++) {
            buf[i] = src[offset + i];
        }
        return buf;
    }

    /**
     * Get bytes in reverse order
     *
     * @param src src bytes
     * @return the reversed bytes
     */
    public byte[] getReverseBytes(byte[] src) {
        // Needs an instance even though it uses no state: 01 02 03 gives 03 02 01.
        int srcLen = src.length;
        byte[] dst = new byte[srcLen];
        int k = srcLen - 1;
        for (int j = 0; j < srcLen; j++, k--) {
            dst[j] = src[k];
        }
        return dst;
    }
}
