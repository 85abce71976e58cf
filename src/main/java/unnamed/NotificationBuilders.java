/*
 * Static factories for notifications on the app's channels. alertChannel builds the
 * high-importance alert channel, and the three builder methods return Notification.Builder
 * instances bound to the alert, badge and keep channel ids from NotificationChannels.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** Notification builders on the app's channels (API 26+). */
public abstract class NotificationBuilders {
    /**
     * With high importance, alerts can make sound and show as heads-up notifications.
     */
    public static NotificationChannel alertChannel() {
        return new NotificationChannel(NotificationChannels.ALERT, "Messages", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * On API 26+, a notification posted to a channel that has not been created is not shown.
     */
    public static Notification.Builder alertBuilder(Context c) {
        return new Notification.Builder(c, NotificationChannels.ALERT);
    }

    public static Notification.Builder badgeBuilder(Context c) {
        return new Notification.Builder(c, NotificationChannels.BADGE);
    }

    public static Notification.Builder keepBuilder(Context c) {
        return new Notification.Builder(c, NotificationChannels.KEEP);
    }
}
