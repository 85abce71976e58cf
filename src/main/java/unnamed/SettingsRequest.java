package unnamed;

/** A settings request waiting for its settings check; resolve() delivers a value as its result. */
public final class SettingsRequest {
    public final Object pendingResult;
    public Object result;

    public SettingsRequest(Object pendingResult) {
        this.pendingResult = pendingResult;
    }

    public void resolve(Object value) {
        this.result = value;
    }
}
