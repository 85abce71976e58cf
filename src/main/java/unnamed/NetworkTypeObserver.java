package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Watches connectivity and keeps the latest network type code for its users. */
public final class NetworkTypeObserver {
    public final Executor executor;
    public volatile int networkType;

    /** Registers for connectivity changes on the executor (TaskDispatcher kind 18). */
    public NetworkTypeObserver(Context context, Executor executor) {
        this.executor = executor;
        executor.execute(new TaskDispatcher(18, this, context));
    }

    public void updateNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
