package unnamed;

import android.os.Handler;

public final class TaskScheduler {
    private TaskScheduler() {
    }

    /** Runs the task on the handler at the given uptime in milliseconds. */
    public static void schedule(long time, ScheduledTask token, Handler handler) {
        handler.postAtTime(token, time);
    }
}
