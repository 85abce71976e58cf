/*
 * A callback that is handed the Typeface once a font has loaded.
 */
package unnamed;

import android.graphics.Typeface;

public interface FontCallback {
    void onFontLoaded(Typeface typeface);
}
