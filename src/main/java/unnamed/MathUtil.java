/*
 * Clamps a long into the range min..max; for example, constrain(15, 0, 10) is 10, and when min
 * exceeds max, min is returned.
 */
package unnamed;

public final class MathUtil {
    private MathUtil() {
    }

    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
