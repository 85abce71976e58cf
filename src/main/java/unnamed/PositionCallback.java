/*
 * Callback that receives either a Location or an ErrorCode.
 */
package unnamed;

import android.location.Location;

public interface PositionCallback {
    void onPosition(Location location);

    void onError(ErrorCode errorCode);
}
