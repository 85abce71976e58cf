/*
 * Wraps a single Android Handler in a final field.
 */
package unnamed;

import android.os.Handler;

public final class SchedulingHost {
    public final Handler handler;

    public SchedulingHost(Handler handler) {
        this.handler = handler;
    }
}
