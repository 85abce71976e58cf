/*
 * Keeps the LiteMessage default instance that was given at construction.
 */
package unnamed;

public final class LiteMessageBuilder {
    public final LiteMessage defaultInstance;

    public LiteMessageBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
