package unnamed;

public final class BarcodeScanner {
    /** The reply still waiting for a scan result; null once answered. */
    public MethodResult pendingResult;
}
