package unnamed;

/** The owner of a playback event. */
public interface EventSource {
}
