/*
 * Builds, without throwing, an exception whose message names a value the caller did not expect.
 */
package unnamed;

public final class ExceptionUtil {
    public static IllegalArgumentException unexpectedValue(Object value) {
        return new IllegalArgumentException("Unexpected value: " + value);
    }
}
