/*
 * Untyped one-argument function from Object to Object.
 */
package unnamed;

public interface ValueFunction {
    Object call(Object input);
}
