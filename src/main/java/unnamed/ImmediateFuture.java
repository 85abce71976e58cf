/*
 * Holds one shared FutureResult that is already completed with null when the class loads.
 */
package unnamed;

public final class ImmediateFuture {
    /** Already completed with null. */
    public static final FutureResult NULL_FUTURE = new FutureResult();

    static {
        NULL_FUTURE.set(null);
    }

    private ImmediateFuture() {
    }
}
