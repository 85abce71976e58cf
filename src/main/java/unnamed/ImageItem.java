package unnamed;

/** One acquired camera image. */
public final class ImageItem {
}
