/*
 * Wraps one InfoHolder, fixed here, whose details field stays settable afterwards.
 */
package unnamed;

public final class ModelInfo {
    public final InfoHolder model;

    public ModelInfo(InfoHolder model) {
        this.model = model;
    }
}
