/*
 * Logs a warning under the tag LogHelper, joining the message, number and suffix into one line.
 */
package unnamed;

import android.util.Log;

public final class LogHelper {
    public static void warn(String message, int value, String suffix) {
        Log.w("LogHelper", message + value + suffix);
    }
}
