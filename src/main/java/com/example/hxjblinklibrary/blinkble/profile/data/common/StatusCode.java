/*
 * Maps an integer code to a fixed English message through one switch that keeps no state. Lock
 * status bytes and SDK-side error codes share one number space, so a value is looked up the same
 * way whichever side produced it. Unknown values still yield a string.
 */
package com.example.hxjblinklibrary.blinkble.profile.data.common;

import android.content.Context;

/**
 * The message for a lock status code or an SDK error code.
 */
public class StatusCode {

    /**
     * Never returns null: each case returns a literal, and every other code falls through to
     * default.
     */
    public static String parse(int code, Context context) {
        switch (code) {
            // Status 0 gives the failure message and 1 the success one. Codes 12 and 13 have no
            // case and come back as "Error 12" and "Error 13".
            case 0:
                return "Operation failed";
            case 1:
                return "Success";
            case 2:
                return "Wrong password";
            case 3:
                return "Remote unlock is not enabled";
            case 4:
                return "Parameter error";
            case 5:
                return "Add an administrator first";
            case 6:
                return "The lock does not support this function";
            case 7:
                return "The key already exists";
            case 8:
                return "Wrong number";
            case 9:
                return "Anti-lock opening is not allowed";
            case 10:
                return "The system is locked";
            case 11:
                return "The lock's administrator key cannot be deleted from the app";
            case 14:
                return "The lock's storage is full";
            case 15:
                return "More packets follow";
            case 16:
                return "The door is anti-locked";
            case 17:
                return "The device has left adding mode";
            case 35:
                return "The network module is busy, please try again later";
            case 36:
                return "The network module is not in AT mode";
            case 37:
                return "The network module is in AT mode";
            case 38:
                return "The RF module's signal is weak";
            case 39:
                return "The RF module is in airplane mode";
            // The 224-239 block is written in decimal. 227, 233, 237 and 238 are absent and fall
            // to default.
            case 224:
                return "Wrong DNA key, the device has been reset";
            case 225:
                return "Authentication failed";
            case 226:
                return "The lock is busy, please try again later";
            case 228:
                return "Type error";
            case 229:
                return "Session id error";
            case 230:
                return "The device is not in adding mode";
            case 231:
                return "Command not allowed";
            case 232:
                return "Add the device first";
            case 234:
                return "The device has been added already";
            case 235:
                return "No permission";
            case 236:
                return "The device does not support this command version";
            case 239:
                return "The key has been replaced";
            // Negative codes are matched as they are, so -100 and -156 need the sign. -156 and
            // 0xff05 give the same text.
            case -100:
                return "Bluetooth is switched off";
            case -156:
                return "The Bluetooth link dropped";
            case 4082:
                return "Disconnected";
            case 4083:
                return "Connected and authenticated";
            // 0xff00 to 0xff07 are 65280 to 65287. 0xff06 has no case, so it returns "Error
            // 65286", because default prints the value in decimal.
            case 0xff00:
                return "The lock's DNA key is missing";
            case 0xff01:
                return "The lock gave no session id";
            case 0xff02:
                return "The lock gave no session key";
            case 0xff03:
                return "No authorization could be built";
            case 0xff04:
                return "The lock was not found";
            case 0xff05:
                return "The Bluetooth link dropped";
            case 0xff07:
                return "The lock's reply could not be read";
            // Concatenation writes the code in decimal with its sign; for example, -5 gives "Error
            // -5".
            default:
                return "Error " + code;
        }
    }
}
