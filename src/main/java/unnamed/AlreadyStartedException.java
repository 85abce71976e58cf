package unnamed;

public final class AlreadyStartedException extends Exception {
}
