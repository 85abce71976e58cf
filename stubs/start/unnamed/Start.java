package unnamed;

import android.app.Activity;

import cn.rmall.rmall.MainActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: MainActivity under Robolectric (the host), while DartSide, the stand-in for the Dart
 * UI, sends the calls given on the command line, each as `method` or `method={"key": value}`.
 * Prints each reply, and each call the app invokes back on the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        System.setProperty("start.calls", String.join("\n", args));
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide dart = new DartSide(((MainActivity) activity).channelInvoker);
        for (String call : System.getProperty("start.calls", "").split("\n")) {
            if (call.isEmpty()) {
                continue;
            }
            int eq = call.indexOf('=');
            Map<String, Object> arguments = new LinkedHashMap<>();
            if (eq > 0) {
                JSONObject json = new JSONObject(call.substring(eq + 1));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    arguments.put(key, json.get(key));
                }
                call = call.substring(0, eq);
            }
            System.out.println(call + " -> " + dart.send(call, arguments).await(10000));
            for (PlatformCall invoked : dart.received) {
                System.out.println("invoked " + invoked.method + " " + invoked.arguments);
            }
            dart.received.clear();
        }
    }
}
