/*
 * Holds a model's name, set once at construction and never changed.
 */
package unnamed;

public final class ModelIdentity {
    public final String name;

    public ModelIdentity(String name) {
        this.name = name;
    }
}
