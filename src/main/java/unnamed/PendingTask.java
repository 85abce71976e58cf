/*
 * A single-method callback taking no arguments and returning nothing.
 */
package unnamed;

public interface PendingTask {
    void run();
}
