package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object observer;

    public ConnectivityReceiver(int kind, Object observer) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kind 1: the network type is worked out again on the observer's executor.
        NetworkTypeObserver networkObserver = (NetworkTypeObserver) this.observer;
        networkObserver.executor.execute(new TaskDispatcher(19, this, context));
    }
}
