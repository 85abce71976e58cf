/*
 * Wraps an Android LocaleList in a single immutable field.
 */
package unnamed;

import android.os.LocaleList;

public final class PlatformLocales {
    public final LocaleList list;

    public PlatformLocales(LocaleList list) {
        this.list = list;
    }
}
