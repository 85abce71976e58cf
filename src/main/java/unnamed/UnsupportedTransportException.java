package unnamed;

/** The server refused a SETUP whose transport is not TCP. */
public final class UnsupportedTransportException extends StreamingException {

    public UnsupportedTransportException(String message) {
        super(message);
    }
}
