package cn.rmall.rmall;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import unnamed.KeepAliveStore;
import unnamed.NotificationBuilders;
import unnamed.NotificationChannels;
import unnamed.NotificationUtils;

/**
 * Keeps the app alive in the foreground with an ongoing notification. While a session is stored it
 * asks the shop server for the unread chat count every INTERVAL_MS on its own thread; in mode "bg"
 * a count above "seen" raises the alert and the badge and becomes the new "seen".
 */
public class KeepAliveService extends Service {
    public static volatile boolean running;
    public static boolean debug;
    public static final long INTERVAL_MS = 30_000;
    public static final int NOTIFY_ID = 1000;

    public HandlerThread poller;
    Handler handler;

    final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // One chain of polls: a start's poll drops the one that was waiting for the interval.
            handler.removeCallbacks(this);
            try {
                check();
            } catch (Exception e) {
                KeepAliveStore.appendLog(KeepAliveService.this, "poll FAIL " + e.getClass().getSimpleName() + ": " + e.getMessage());
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        poller = new HandlerThread("keep-alive");
        poller.start();
        handler = new Handler(poller.getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            android.app.NotificationChannel ch = NotificationChannels.keepChannel();
            NotificationChannels.applyQuietSettings(ch);
            nm.createNotificationChannel(ch);
            b = NotificationBuilders.keepBuilder(this);
        } else {
            b = new Notification.Builder(this);
        }
        Notification n = b.setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle("rmall")
                .setOngoing(true).setShowWhen(false).build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFY_ID, n, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFY_ID, n);
        }
        // A new start (a new mode) polls at once, then at the interval again.
        handler.post(poll);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        poller.quitSafely();
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void check() throws IOException {
        SharedPreferences p = KeepAliveStore.prefs(this);
        String token = p.getString("token", "");
        String base = p.getString("base", "");
        if (token.isEmpty() || base.isEmpty()) return;
        int count = fetchChatCount(base, token);
        int seen = p.getInt("seen", 0);
        String mode = p.getString("mode", "fg");
        KeepAliveStore.appendLog(this, "poll chat=" + count + " seen=" + seen + " mode=" + mode);
        if (count > seen && "bg".equals(mode)) {
            NotificationUtils.showNotification(this, "New messages: " + count);
            NotificationUtils.setBadge(this, count);
            KeepAliveStore.seedSeen(this, count);
        }
    }

    /** GET base?token=... answers the unread chat count as a plain number. */
    static int fetchChatCount(String base, String token) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(base + "?token=" + URLEncoder.encode(token, "UTF-8")).openConnection();
        con.setConnectTimeout(10_000);
        con.setReadTimeout(10_000);
        try {
            if (con.getResponseCode() != 200) throw new IOException("HTTP " + con.getResponseCode());
            InputStream in = con.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return Integer.parseInt(out.toString("UTF-8").trim());
        } finally {
            con.disconnect();
        }
    }
}
