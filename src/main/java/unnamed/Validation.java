package unnamed;

public final class Validation {
    /** Marks the stored value as validated. */
    public static void validate(StoredValue value) {
        value.validated = true;
    }
}
