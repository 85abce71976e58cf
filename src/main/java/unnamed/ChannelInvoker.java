package unnamed;

/**
 * The app's method channel. Calls from the Dart side go to handler; invoke sends a call to the
 * Dart side, which the Flutter engine joins to the channel as dartSide.
 */
public final class ChannelInvoker {
    public final String name;
    public final CallHandler handler;
    public CallHandler dartSide;

    public ChannelInvoker(String name, CallHandler handler) {
        this.name = name;
        this.handler = handler;
    }

    public void invoke(String method, Object arguments, MethodResult result) {
        if (dartSide != null) {
            dartSide.onMethodCall(new PlatformCall(method, arguments), result);
        }
    }
}
