package unnamed;

/** Answers the method calls that arrive on a channel. */
public interface CallHandler {
    void onMethodCall(PlatformCall call, MethodResult result);
}
