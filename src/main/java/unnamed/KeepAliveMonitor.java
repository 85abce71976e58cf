/*
 * Each run builds an OPTIONS request (method 4) through the client's message sender, using the
 * current session id and URI, and sends it. It then schedules itself again after intervalMs, so
 * once posted it repeats until its callbacks are removed from the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableMap;

/** Sends OPTIONS every interval on the current thread's looper to keep the session alive. */
public final class KeepAliveMonitor implements Runnable {
    /**
     * The handler is bound to the looper of the thread that constructs the monitor, so construct
     * it on a thread that has one; each repeat runs there.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public boolean started;
    private final StreamingClient client;
    private final long intervalMs;

    public KeepAliveMonitor(StreamingClient client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        MessageExchange sender = client.messageSender;
        sender.send(sender.buildRequest(4, client.sessionId, ImmutableMap.of(), client.uri));
        handler.postDelayed(this, intervalMs);
    }
}
