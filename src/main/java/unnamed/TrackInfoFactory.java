/*
 * Builds an ImmutableList of entries for a track group and its chosen sub-track indices.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public interface TrackInfoFactory {
    ImmutableList buildEntries(int trackId, TrackGroupInfo trackGroup, int[] subTrackIndices);
}
