package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.rmall.rmall.KeepAliveService;
import cn.rmall.rmall.MainActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * The start: MainActivity under Robolectric (the host), while DartSide, the stand-in for the Dart
 * UI, sends the calls given on the command line, each as `method` or `method={"key": value}`, and
 * ShopServer answers on 127.0.0.1:8765 for token "demo" with 2 unread chats. Prints each reply, and
 * each call the app invokes back on the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        System.setProperty("start.calls", String.join(" ", args));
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
        ShadowApplication host = shadowOf(activity.getApplication());
        ServiceController<KeepAliveService> service = null;
        try (ShopServer shop = new ShopServer("demo", 2, 8765)) {
            System.out.println("shop server: " + shop.base() + " token=" + shop.token + " unread=" + shop.unread);
            // The calls as typed: a method name, then `={json}` or nothing.
            JSONTokener calls = new JSONTokener(System.getProperty("start.calls", ""));
            for (char c; (c = calls.nextClean()) != 0; ) {
                StringBuilder call = new StringBuilder();
                for (; c > ' ' && c != '='; c = calls.next()) {
                    call.append(c);
                }
                Map<String, Object> arguments = new LinkedHashMap<>();
                if (c == '=') {
                    JSONObject json = (JSONObject) calls.nextValue();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        arguments.put(key, json.get(key));
                    }
                }
                System.out.println(call + " -> " + dart.send(call.toString(), arguments).await(10000));
                // Android's part: a service that the app starts is created and started (its poll runs), one it stops is destroyed.
                for (Intent i; (i = host.getNextStartedService()) != null; ) {
                    if (service == null) {
                        service = Robolectric.buildService(KeepAliveService.class, i).create();
                    }
                    service.withIntent(i).startCommand(0, 1);
                    shadowOf(service.get().poller.getLooper()).idle();
                }
                for (; host.getNextStoppedService() != null; service = null) {
                    if (service != null) {
                        service.destroy();
                    }
                }
                for (PlatformCall invoked : dart.received) {
                    System.out.println("invoked " + invoked.method + " " + invoked.arguments);
                }
                dart.received.clear();
            }
        }
    }
}
