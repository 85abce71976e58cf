package unnamed;

/** runningFlag is set on the thread while one of its runnables runs. */
public final class MarkedExecutor {
    public final ThreadLocal<Boolean> runningFlag = new ThreadLocal<>();
}
