package unnamed;

public final class FutureAdapter {
    private FutureAdapter() {
    }

    /** Makes a future and hands its completer to the resolver, which completes it. */
    public static FutureResult getFuture(FutureResolver resolver) {
        FutureResult future = new FutureResult();
        resolver.launchTask(new FutureCompleter(future));
        return future;
    }
}
