package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The app's notification channels and their settings. */
public abstract class NotificationChannels {
    public static final String ALERT = "rmall_alert";
    public static final String BADGE = "rmall_badge";
    public static final String KEEP = "rmall_keep";

    // Nothing to set up before a channel is built; callers still make this call first.
    public static void prepare() {
    }

    public static NotificationChannel badgeChannel() {
        return new NotificationChannel(BADGE, "Badge", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel keepChannel() {
        return new NotificationChannel(KEEP, "Keep alive", NotificationManager.IMPORTANCE_MIN);
    }

    // No badge unless the channel asks for one.
    public static void applyDefaults(NotificationChannel ch) {
        ch.setShowBadge(false);
    }

    public static void applyVisibility(NotificationChannel ch) {
        ch.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void applyAlertSettings(NotificationChannel ch) {
        ch.enableVibration(true);
        ch.enableLights(true);
    }

    public static void applyBadgeSettings(NotificationChannel ch) {
        ch.setShowBadge(true);
    }

    public static void applyQuietSettings(NotificationChannel ch) {
        ch.setSound(null, null);
        ch.enableVibration(false);
        ch.enableLights(false);
    }

    /** Deletes this app's channels that are no longer used. */
    public static void cleanUp(NotificationManager nm) {
        for (NotificationChannel ch : nm.getNotificationChannels()) {
            String id = ch.getId();
            if (!id.equals(ALERT) && !id.equals(BADGE) && !id.equals(KEEP)) {
                nm.deleteNotificationChannel(id);
            }
        }
    }
}
