package unnamed;

/** Camera metadata of one camera. */
public interface CameraInfoSource {
}
