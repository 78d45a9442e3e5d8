/*
 * Creates the default notification channel on Android O and later, at most once per flag state.
 * a(Context) passes a Runnable to f.a. The Runnable returns early when d.a(context) is true.
 * Otherwise it builds the channel with a name taken from resources and passes the boolean outcome
 * to d.a(context, result).
 */
package com.heytap.mcssdk.b;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.mcssdk.R;
import com.heytap.mcssdk.f.d;
import com.heytap.mcssdk.f.f;

public class a {
    private static final String DEFAULT_CHANNEL_ID = "Heytap PUSH";
    private static final String DEFAULT_CHANNEL_NAME = "System Default Channel";
    private static final int DEFAULT_IMPORTANCE = NotificationManager.IMPORTANCE_DEFAULT;

    /**
     * Returns false without creating anything when the context or the notification service is
     * null, and true once createNotificationChannel has been called. It is only reached after the
     * O version check in a, and NotificationChannel requires that version.
     */
    private boolean createNotificationChannel(Context context, String channelId, String channelName, int importance) {
        if (context == null) {
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        }
        notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
        return true;
    }

    // Creates the default notification channel in the background on Android O and later
    public void a(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        f.a(new Runnable() {
            @Override
            public void run() {
                // Skips the work once the flag stored through d reports the channel as handled,
                // so the channel is created only once.
                if (d.a(context)) {
                    return;
                }
                String string = context.getString(R.string.system_default_channel);
                // A null or empty resource string falls back to the constant name, so the channel
                // never gets an empty label.
                if (TextUtils.isEmpty(string)) {
                    string = DEFAULT_CHANNEL_NAME;
                }
                d.a(context, createNotificationChannel(context, DEFAULT_CHANNEL_ID, string, DEFAULT_IMPORTANCE));
            }
        });
    }
}
