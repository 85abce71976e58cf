/*
 * Wraps one ModelFields, fixed at construction; InfoHolder keeps it in its details field.
 */
package unnamed;

public final class ModelDetails {
    public final ModelFields fields;

    public ModelDetails(ModelFields fields) {
        this.fields = fields;
    }
}
