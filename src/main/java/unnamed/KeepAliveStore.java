package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import cn.rmall.rmall.KeepAliveService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** What the keep-alive service works from, kept in shared preferences, and the background log. */
public abstract class KeepAliveStore {
    public static final String PREFS = "rmall_bg";
    static final int LOG_LINES = 200;

    public static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(PREFS, 0);
    }

    /** Stores "fg" or "bg" and starts KeepAliveService, which takes the mode up again if it runs. */
    public static void setMode(Context c, String mode) {
        prefs(c).edit().putString("mode", mode).apply();
        Intent i = new Intent(c, KeepAliveService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            c.startForegroundService(i);
        } else {
            c.startService(i);
        }
    }

    public static void saveSession(Context c, String token, String base) {
        prefs(c).edit().putString("token", token).putString("base", base).apply();
    }

    public static void seedSeen(Context c, int n) {
        prefs(c).edit().putInt("seen", n).apply();
    }

    /** Adds a timed line to the background log, which keeps its last LOG_LINES lines. */
    public static synchronized void appendLog(Context c, String msg) {
        if (KeepAliveService.debug) Log.d("rmall", msg);
        String line = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + msg + "\n";
        String log = readLog(c) + line;
        int lines = 0;
        for (int i = log.length() - 1; i >= 0; i--) {
            if (log.charAt(i) == '\n' && ++lines > LOG_LINES) {
                log = log.substring(i + 1);
                break;
            }
        }
        prefs(c).edit().putString("log", log).apply();
    }

    public static synchronized String readLog(Context c) {
        return prefs(c).getString("log", "");
    }
}
