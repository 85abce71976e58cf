/*
 * A callback that is handed the response to a key event.
 */
package unnamed;

public interface KeyEventReply {
    void onKeyEventResult(Object response);
}
