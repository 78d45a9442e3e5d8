package com.heytap.mcssdk.b;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.DialogCompat$$ExternalSyntheticApiModelOutline0;

import com.heytap.mcssdk.R;
import com.heytap.mcssdk.f.d_2;
import com.heytap.mcssdk.f.f_2;

/**
 * Sets up the default notification channel with a fixed id and a localized display name, on
 * Android O and later only.
 */
public class a_2 {
    private static final String a = "Heytap PUSH";
    private static final String b = "System Default Channel";
    private static final int c = 3;

    /**
     * Returns false when there is no context or no notification manager, so the caller records
     * that the channel was not created.
     */
    private boolean a(Context context, String channelId, String channelName, int importance) {
        if (context == null) {
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager == null) {
            return false;
        }
        notificationManager.createNotificationChannel(DialogCompat$$ExternalSyntheticApiModelOutline0.m(channelId, channelName, importance));
        return true;
    }

    // Creates the default notification channel in the background on Android O and later
    public void a(final Context context) {
        // Notification channels only exist from API 26, so older releases skip all of this.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        f_2.a(new Runnable() {
            @Override
            public void run() {
                boolean createChannel;
                // Skips the work once the flag stored through d_2 reports the channel as handled,
                // so the channel is created only once.
                if (d_2.a(context)) {
                    return;
                }
                String string = context.getString(R.string.system_default_channel);
                // Falls back to the fixed English name when the string resource is empty, because
                // a channel needs a non-empty name.
                if (TextUtils.isEmpty(string)) {
                    string = a_2.b;
                }
                // Passes the literal 3, the same value as constant c and the platform's default
                // importance.
                createChannel = a_2.this.a(context, a_2.a, string, 3);
                // Stores the outcome so a failed attempt is recorded rather than left unknown.
                d_2.a(context, createChannel);
            }
        });
    }
}
