package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowLooper;

/**
 * Stand-in for the Flutter engine and the Dart UI, which can't be had here: it plays the Dart side
 * of the app's channel. It sends method calls to the channel's handler, and keeps each call that
 * the app invokes back on the channel.
 */
public final class DartSide implements CallHandler {
    public final ChannelInvoker channel;
    public final List<PlatformCall> received = new ArrayList<>();

    public DartSide(ChannelInvoker channel) {
        this.channel = channel;
        channel.dartSide = this;
    }

    /** Sends method with the arguments given as key, value, key, value... */
    public Reply call(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return send(method, arguments);
    }

    public Reply send(String method, Object arguments) {
        Reply reply = new Reply();
        channel.handler.onMethodCall(new PlatformCall(method, arguments), reply);
        return reply;
    }

    @Override
    public void onMethodCall(PlatformCall call, MethodResult result) {
        received.add(call);
        if (result != null) {
            result.success(null);
        }
    }

    /** The app's answer to one call. */
    public static final class Reply implements MethodResult {
        public volatile boolean done;
        public Object value;
        public String errorCode;
        public String errorMessage;
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
            done = true;
        }

        @Override
        public void error(String code, String message, Object details) {
            errorCode = code;
            errorMessage = message;
            done = true;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            done = true;
        }

        /** Runs the main looper until the reply has come, for at most timeoutMs; returns this. */
        public Reply await(long timeoutMs) throws InterruptedException {
            long end = System.currentTimeMillis() + timeoutMs;
            while (!done && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            ShadowLooper.idleMainLooper();
            return this;
        }

        @Override
        public String toString() {
            return notImplemented ? "notImplemented" : errorCode != null ? "error " + errorCode + ": " + errorMessage
                    : !done ? "(no reply)" : String.valueOf(value);
        }
    }
}
