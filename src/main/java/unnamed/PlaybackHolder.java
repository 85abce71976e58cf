/*
 * Mutable holder for one StateInfo that can be replaced after construction.
 */
package unnamed;

public final class PlaybackHolder {
    public StateInfo state;

    public PlaybackHolder(StateInfo state) {
        this.state = state;
    }
}
