/*
 * Creates an Android Handler on a given Looper that sends its messages to a callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public interface HandlerFactory {
    Handler createHandler(Looper looper, Handler.Callback callback);
}
