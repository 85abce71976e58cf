/*
 * Wraps one value of any type in a holder that never changes; the value may be null.
 */
package unnamed;

public final class DataHolder {
    public final Object value;

    public DataHolder(Object value) {
        this.value = value;
    }
}
