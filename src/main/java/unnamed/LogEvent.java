/*
 * Pairs a fixed payload with AppInfo that can be set later.
 */
package unnamed;

public final class LogEvent {
    public final Object payload;
    public AppInfo info;

    public LogEvent(Object payload) {
        this.payload = payload;
    }
}
