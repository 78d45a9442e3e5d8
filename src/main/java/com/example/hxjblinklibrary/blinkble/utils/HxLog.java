package com.example.hxjblinklibrary.blinkble.utils;

import android.util.Log;

/**
 * Logging helper. Debug and info output is disabled; warnings and errors go to logcat.
 */
public class HxLog {
    /**
     * Every message goes under this tag. The tag argument of d is never used, and only w and loge
     * reach logcat.
     */
    private final static String TAG = "HxLog";

    /**
     * Debug log; does nothing.
     *
     * @param message the message
     * @param tag     the tag
     */
    public static void d(String tag, String message) {
    }

    public static void d(String message) {
    }

    public static void i(String message) {
    }

    /**
     * W.
     *
     * @param message the message
     */
    public static void w(String message) {
            Log.w(TAG, message);
    }

    /**
     * E.
     *
     * @param message the message
     */
    public static void loge(String message) {
            Log.e(TAG, message);
    }

    /**
     * E.
     *
     * @param message    the message
     * @param throwable throwable
     */
    public static void loge(String message, Throwable throwable) {
            Log.e(TAG, message, throwable);
    }

}
