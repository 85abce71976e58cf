/*
 * A callback that receives each HandledEvent passed to handle.
 */
package unnamed;

public interface EventHandler {
    void handle(HandledEvent event);
}
