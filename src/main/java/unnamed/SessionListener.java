/*
 * StreamingClient.fail reports errors here as a message plus its cause.
 */
package unnamed;

public interface SessionListener {
    void onSessionError(String message, Throwable cause);
}
