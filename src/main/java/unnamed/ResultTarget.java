/*
 * Callback that receives a DeliveredResult.
 */
package unnamed;

public interface ResultTarget {
    void deliver(DeliveredResult result);
}
