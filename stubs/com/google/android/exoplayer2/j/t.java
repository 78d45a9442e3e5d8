package com.google.android.exoplayer2.j;

import android.os.Build;

/**
 * Stand-in for the bundled player SDK's utility class (not served under this name): the API level
 * of the device.
 */
public final class t {
    public static final int a = Build.VERSION.SDK_INT;
}
