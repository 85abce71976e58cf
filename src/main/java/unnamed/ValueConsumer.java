/*
 * Callback that accepts one ConsumedValue.
 */
package unnamed;

public interface ValueConsumer {
    void accept(ConsumedValue value);
}
