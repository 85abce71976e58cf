/*
 * A callback that is told of each ImageItem as it is acquired.
 */
package unnamed;

public interface ImageAcquiredListener {
    void onAcquired(ImageItem imageInfo);
}
