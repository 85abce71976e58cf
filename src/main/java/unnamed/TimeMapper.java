/*
 * Converts a timeUs value to a frame number, returned as a long.
 */
package unnamed;

public interface TimeMapper {
    long timeToFrame(long timeUs);
}
