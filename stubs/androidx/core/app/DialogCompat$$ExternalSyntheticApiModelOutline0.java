package androidx.core.app;

import android.app.NotificationChannel;

/**
 * Stand-in for the helper that the Android build generates (androidx's AAR does not hold it):
 * it gives the notification channel.
 */
public final class DialogCompat$$ExternalSyntheticApiModelOutline0 {
    public static NotificationChannel m(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
