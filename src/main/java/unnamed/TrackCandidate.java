/*
 * Immutable record that ties a track id and its index within a TrackGroupInfo to a
 * TrackSelectionHost and an integer support value.
 */
package unnamed;

/** One track of a group offered for selection. */
public final class TrackCandidate {
    public final int trackId;
    public final TrackGroupInfo trackGroup;
    public final int index;
    public final TrackSelectionHost host;
    public final int support;

    public TrackCandidate(int trackId, TrackGroupInfo trackGroup, int index, TrackSelectionHost host, int support) {
        this.trackId = trackId;
        this.trackGroup = trackGroup;
        this.index = index;
        this.host = host;
        this.support = support;
    }
}
