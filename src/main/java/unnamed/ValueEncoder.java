/*
 * Encodes an untyped value using an untyped context object.
 */
package unnamed;

public interface ValueEncoder {
    void encode(Object value, Object context);
}
