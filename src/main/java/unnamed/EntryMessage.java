/*
 * Creates one shared EntryMessage when the class loads and returns that same instance to every
 * caller.
 */
package unnamed;

public final class EntryMessage {
    private static final EntryMessage DEFAULT = new EntryMessage();

    public static EntryMessage defaultInstance() {
        return DEFAULT;
    }
}
