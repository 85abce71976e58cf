/*
 * Wraps a PlatformLocales implementation, which callers reach through impl.
 */
package unnamed;

public final class Locales {
    public final PlatformLocales impl;

    public Locales(PlatformLocales impl) {
        this.impl = impl;
    }
}
