/*
 * Completes one FutureResult from outside. set supplies a value, setException supplies a failure,
 * and setCancelled cancels the future without interrupting it.
 */
package unnamed;

public final class FutureCompleter {
    public final FutureResult future;

    public FutureCompleter(FutureResult future) {
        this.future = future;
    }

    public void set(Object value) {
        future.set(value);
    }

    public void setException(Throwable throwable) {
        future.setException(throwable);
    }

    public void setCancelled() {
        future.cancel(false);
    }
}
