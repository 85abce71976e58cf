package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/** A future completed through its FutureCompleter; Guava's AbstractFuture keeps the value and listeners. */
public final class FutureResult extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
