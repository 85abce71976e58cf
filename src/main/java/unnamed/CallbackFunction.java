package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackFunction implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object cause) {
        // Kind 1: a job's end completes the completer; null cause is done, a cancellation
        // cancels, anything else fails it.
        FutureCompleter completer = (FutureCompleter) this.target;
        if (cause == null) {
            completer.set(null);
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException((Throwable) cause);
        }
        return Unit.INSTANCE;
    }
}
