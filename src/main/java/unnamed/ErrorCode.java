package unnamed;

/** toString() is the enum's name, the code the Dart side receives. */
public enum ErrorCode {
    locationServicesDisabled,
    errorWhileAcquiringPosition;

    public String toDescription() {
        switch (this) {
            case locationServicesDisabled:
                return "Location services are disabled.";
            default:
                return "An unexpected error occurred while trying to acquire the device's position.";
        }
    }
}
