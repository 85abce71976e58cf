/*
 * A marker interface that has no methods to implement.
 */
package unnamed;

public interface FrameMetadataListener {
}
