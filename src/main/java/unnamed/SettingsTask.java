/*
 * Immutable outcome pairing a success flag with a result object, read through isSuccessful and
 * getResult.
 */
package unnamed;

/** A finished settings check task. */
public final class SettingsTask {
    public final boolean successful;
    public final Object result;

    public SettingsTask(boolean successful, Object result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Object getResult() {
        return result;
    }
}
