package unnamed;

/** Counts the images acquired and hands each to its consumer. */
public final class ImageTracker {
    public final Object lock = new Object();
    public int acquiredCount;
    public final ImageAcquiredListener consumer;

    public ImageTracker(ImageAcquiredListener consumer) {
        this.consumer = consumer;
    }

    public void deliver(ImageItem image) {
        consumer.onAcquired(image);
    }
}
