/*
 * Immutable holder of a single name string, set once at construction.
 */
package unnamed;

public final class ModelOptions {
    public final String name;

    public ModelOptions(String name) {
        this.name = name;
    }
}
