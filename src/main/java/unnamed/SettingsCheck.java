package unnamed;

/** A location settings check whose answer goes to the channel result. */
public final class SettingsCheck {
    public final MethodResult result;

    public SettingsCheck(MethodResult result) {
        this.result = result;
    }
}
