/*
 * Immutable pair of a sample rate and a total sample count, both longs.
 */
package unnamed;

public final class StreamInfo {
    public final long sampleRate;
    public final long totalSamples;

    public StreamInfo(long sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
