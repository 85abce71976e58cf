package unnamed;

/** The data a media load brought. */
public final class MediaData {
    public final int dataType;

    public MediaData(int dataType) {
        this.dataType = dataType;
    }
}
