/*
 * Instance wrapper that forwards error messages to Android's Log.e under a tag.
 */
package unnamed;

import android.util.Log;

public final class TagLogger {
    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}
