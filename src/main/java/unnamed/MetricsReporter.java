package unnamed;

import android.media.metrics.PlaybackSession;

/** Sends the playback events to the platform's media metrics session. */
public final class MetricsReporter {
    public final PlaybackSession playbackSession;

    public MetricsReporter(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }
}
