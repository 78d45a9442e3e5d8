package com.heytap.mcssdk.f;

import android.content.Context;

/**
 * Stand-in for the bundled push SDK's settings (not served under this name): whether the default
 * notification channel was created, kept in shared preferences across runs.
 */
public final class d {
    private static final String PREFS = "mcs_channel";
    private static final String KEY = "default_channel_created";

    public static boolean a(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void a(Context context, boolean created) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, created).apply();
    }
}
