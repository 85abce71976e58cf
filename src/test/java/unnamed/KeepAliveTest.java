/*
 * Tests the keep-alive service and the badge and notification methods MainActivity exposes over
 * its channel. Starting is split in two: the activity only asks Android for KeepAliveService, and
 * start() plays Android's part by taking that queued intent and delivering it to a service
 * controller, built on first use and reused afterwards. pollAfter advances the shared looper clock
 * and then drains the service's poller looper, so any poll due by then has run before the
 * assertions. A ShopServer answers the polls with an unread count the test changes between them,
 * and bgStatus reports running, mode, seen and session.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.rmall.rmall.KeepAliveService;
import cn.rmall.rmall.MainActivity;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    private MainActivity activity;
    private DartSide dart;
    private Application app;
    private NotificationManager manager;
    private ShadowNotificationManager nm;

    /**
     * Runs before each test, so each one gets a new activity, DartSide and notification shadow.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new DartSide(activity.channelInvoker);
        app = activity.getApplication();
        manager = app.getSystemService(NotificationManager.class);
        nm = shadowOf(manager);
    }

    private Object call(String method, Object... keysAndValues) throws InterruptedException {
        return dart.call(method, keysAndValues).await(2000).value;
    }

    /**
     * Fetches a fresh bgStatus map on every call, so each check sees the state left by the calls
     * before it.
     */
    private Object status(String key) throws InterruptedException {
        return ((Map) call("bgStatus")).get(key);
    }

    /** Android's side of a start: the service the app asked for receives the start. */
    private ServiceController<KeepAliveService> start(ServiceController<KeepAliveService> c) {
        Intent i = shadowOf(app).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), i.getComponent().getClassName());
        // Only the first start builds and creates the service; passing the controller back keeps
        // one service instance and its poller across restarts.
        if (c == null) c = Robolectric.buildService(KeepAliveService.class, i).create();
        return c.withIntent(i).startCommand(0, 1);
    }

    private void pollAfter(ServiceController<KeepAliveService> c, long ms) {
        // Advancing the main looper moves the clock the poller looper also uses, so delayed poll
        // messages become due; idle() then runs them on the poller.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        shadowOf(c.get().poller.getLooper()).idle();
    }

    @Test
    public void startKeepRunsServiceInForeground() throws Exception {
        assertEquals(true, call("startKeep"));
        ServiceController<KeepAliveService> c = start(null);
        assertEquals(KeepAliveService.NOTIFY_ID, shadowOf(c.get()).getLastForegroundNotificationId());
        Notification n = shadowOf(c.get()).getLastForegroundNotification();
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(true, status("running"));
        assertEquals("fg", status("mode"));
        // With no arguments setKeepBg selects "bg"; passing bg=false returns to "fg".
        call("setKeepBg");
        assertEquals("bg", status("mode"));
        call("setKeepBg", "bg", false);
        assertEquals("fg", status("mode"));

        assertEquals(true, call("exitApp"));
        // exitApp asks Android to stop the service and finishes the activity, but running turns
        // false only once the service is destroyed.
        assertEquals(KeepAliveService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        c.destroy();
        assertEquals(false, status("running"));
    }

    @Test
    public void pollAlertsOnlyInBackgroundMode() throws Exception {
        try (ShopServer server = new ShopServer("tok", 2, 0)) {
            // Gives the service the token and base URL the server expects and seeds the seen chat
            // count at 0 before switching to "bg".
            call("keepSession", "token", "tok", "base", server.base());
            call("seedSeen", "chat", 0);
            call("setKeepBg");
            ServiceController<KeepAliveService> c = start(null);
            // A zero delay runs the poll the start scheduled straight away.
            pollAfter(c, 0);
            // In "bg" mode the poll posts 1001 with the unread count 2, also posts 1002, and
            // raises seen to 2.
            assertEquals(2, nm.getNotification(1001).number);
            assertTrue(nm.getNotification(1002) != null);
            assertEquals(2, status("seen"));

            // the next poll comes after the interval, not before
            server.unread = 3;
            // One second short of INTERVAL_MS the count is still 2; the remaining second lets the
            // next poll run and pick up 3.
            pollAfter(c, KeepAliveService.INTERVAL_MS - 1000);
            assertEquals(2, nm.getNotification(1001).number);
            pollAfter(c, 1000);
            assertEquals(3, nm.getNotification(1001).number);

            // "fg": the UI shows chats itself
            manager.cancelAll();
            server.unread = 5;
            call("setKeepBg", "bg", false);
            c = start(c);
            pollAfter(c, 0);
            assertNull(nm.getNotification(1002));
            // The "fg" poll leaves seen at 3 although the server now reports 5.
            assertEquals(3, status("seen"));

            assertEquals(true, call("stopKeep"));
            // stopKeep drops the session as well as stopping the service.
            assertEquals(false, status("session"));
            assertEquals(KeepAliveService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            c.destroy();
            assertEquals(false, status("running"));
        }
    }

    @Test
    public void bgLogIsReadBackWithBadgeLines() throws Exception {
        call("bgLog", "msg", "hello");
        call("setBadge", "count", 3);
        String log = (String) call("bgLogRead");
        // setBadge also writes a "badge=3" line into the log that bgLogRead returns.
        assertTrue(log, log.contains("hello") && log.contains("badge=3"));
    }

    @Test
    public void setBadgePostsAndCancelsBadgeNotification() throws Exception {
        // A channel created beforehand shows that setBadge deletes the channel named "old".
        manager.createNotificationChannel(new NotificationChannel("old", "old", NotificationManager.IMPORTANCE_LOW));
        assertEquals(true, call("setBadge", "count", 3));
        Notification n = nm.getNotification(1001);
        assertEquals(3, n.number);
        // The count is written both as the notification number and as the "badge" extra.
        assertEquals(3, n.extras.getInt("badge"));
        assertNull(manager.getNotificationChannel("old"));

        call("setBadge", "count", 4, "chat", 1, "other", 3);
        SharedPreferences p = app.getSharedPreferences("rmall_bg", 0);
        // The -1 defaults make a missing key fail; total, chat and other are stored in the
        // rmall_bg preferences, and seen becomes 1, the chat count.
        assertEquals(Arrays.asList(4, 1, 3), Arrays.asList(p.getInt("badge_total", -1), p.getInt("badge_chat", -1), p.getInt("badge_other", -1)));
        assertEquals(1, status("seen"));
        assertEquals(4, nm.getNotification(1001).number);

        call("setBadge", "count", 0);
        // A count of 0 removes the badge notification.
        assertNull(nm.getNotification(1001));
    }

    @Test
    public void notifyPermission() throws Exception {
        assertEquals(false, call("hasNotifyPermission"));
        // The request answers true as soon as it is made, before any grant, and asks for
        // POST_NOTIFICATIONS.
        assertEquals(true, call("requestNotifyPermission"));
        assertEquals("android.permission.POST_NOTIFICATIONS",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        assertEquals(true, call("hasNotifyPermission"));
    }
}
