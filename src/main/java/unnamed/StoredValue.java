/*
 * Mutable flag that Validation.validate sets to true.
 */
package unnamed;

public final class StoredValue {
    public boolean validated;
}
