/*
 * IOException subtype built from either a message or a wrapped cause;
 * UnsupportedTransportException extends it.
 */
package unnamed;

import java.io.IOException;

/** A failed RTSP session. */
public class StreamingException extends IOException {

    public StreamingException(String message) {
        super(message);
    }

    public StreamingException(Throwable cause) {
        super(cause);
    }
}
