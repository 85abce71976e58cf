package unnamed;

/** The playback metrics gathered so far. */
public final class MetricsState {
    public FormatInfo pendingFormat;
    public int droppedCount;
    public int playedCount;
    public int dataType;
}
