/*
 * An empty class, handed to EventHandler.handle.
 */
package unnamed;

public class HandledEvent {
}
