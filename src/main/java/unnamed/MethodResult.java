package unnamed;

/** The reply to one method call on the channel; it is answered once. */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
