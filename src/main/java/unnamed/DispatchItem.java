/*
 * An empty class, so its instances carry nothing but their identity.
 */
package unnamed;

public class DispatchItem {
}
