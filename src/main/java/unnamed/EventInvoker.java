/*
 * A callback that applies a message of any type to its target.
 */
package unnamed;

public interface EventInvoker {
    void applyToTarget(Object message);
}
