/*
 * Holds a device description string and a millisecond-to-microsecond conversion.
 */
package unnamed;

import android.os.Build;

public final class PlatformUtil {
    public static final String deviceDescription =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    /** Milliseconds to microseconds. */
    public static long convertTime(long timeMs) {
        // Example: 1500 ms gives 1,500,000 µs.
        return timeMs * 1000;
    }
}
