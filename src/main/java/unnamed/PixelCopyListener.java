/*
 * Bridges PixelCopy's asynchronous callback to a thread blocked on the latch, which can then read
 * the reference.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** Keeps the copied bitmap in reference when the copy succeeds, then releases the latch. */
public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final AtomicReference reference;
    public final Bitmap destination;
    public final CountDownLatch latch;

    public PixelCopyListener(AtomicReference reference, Bitmap destination, CountDownLatch latch) {
        this.reference = reference;
        this.destination = destination;
        this.latch = latch;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        // Any result other than SUCCESS leaves the reference as it was, so the waiter sees its
        // earlier value.
        if (copyResult == PixelCopy.SUCCESS) {
            reference.set(destination);
        }
        // Counted down on every result, so a waiter is released even when the copy fails.
        latch.countDown();
    }
}
