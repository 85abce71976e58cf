package unnamed;

public interface FutureResolver {
    /** Starts the work that completes the completer; returns a label for the future. */
    Object launchTask(FutureCompleter cause);
}
