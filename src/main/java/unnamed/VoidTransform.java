/*
 * Untyped one-argument transform from Object to Object through applyVoid.
 */
package unnamed;

public interface VoidTransform {
    Object applyVoid(Object input);
}
