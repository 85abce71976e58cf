package unnamed;

public final class CameraOpenException extends Exception {
}
