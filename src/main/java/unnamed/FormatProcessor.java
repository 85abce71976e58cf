package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Processes each new track format; the latest result is kept for readers on other threads. */
public abstract class FormatProcessor {
    public final AtomicReference latestResult = new AtomicReference();
    public final Object selector;

    protected FormatProcessor(Object selector) {
        this.selector = selector;
    }

    public abstract Object process(TrackFormat format, Object selector, int flags);
}
