/*
 * Holds mutable counts of dropped and played frames, both starting at zero.
 */
package unnamed;

public final class FrameCounters {
    public int droppedCount;
    public int playedCount;
}
