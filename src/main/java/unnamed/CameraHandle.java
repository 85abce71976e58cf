package unnamed;

public interface CameraHandle {
    /** Starts releasing the camera; the future completes when it is released. */
    FutureResult release();
}
