package unnamed;

public final class Guard {

    /** Marks a branch that should not be reached; it does not throw, the caller carries on. */
    public static void fail() {
    }
}
