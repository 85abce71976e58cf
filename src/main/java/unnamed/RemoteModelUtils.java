/*
 * Holds a single shared static TagLogger instance.
 */
package unnamed;

public final class RemoteModelUtils {
    public static final TagLogger logger = new TagLogger();
}
