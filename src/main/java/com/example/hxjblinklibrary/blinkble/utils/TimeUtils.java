package com.example.hxjblinklibrary.blinkble.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * The local time zone's offset from UTC now, daylight saving included, in seconds.
     */
    public static int getTimeZoneWithDTSOffset() {
        // getOffset returns milliseconds. UTC+8, for example, gives 28800000 ms, so this returns
        // 28800.
        return TimeZone.getDefault().getOffset(getNowMills()) / 1000;
    }

    /** "yyyy-MM-dd HH:mm:ss" in the local time zone. */
    public static String millis2String(long millis) {
        // A new formatter is made on every call, so concurrent callers never share a
        // SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
