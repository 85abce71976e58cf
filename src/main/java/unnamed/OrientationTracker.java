package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

/** Follows the device orientation as a Surface rotation; lastRotation is -1 until known. */
public final class OrientationTracker {
    public final Object lock = new Object();
    public final List listeners = new ArrayList();
    public int lastRotation = -1;
    public final OrientationEventListener orientationListener;

    public OrientationTracker(Context context) {
        this.orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Degrees to the Surface.ROTATION_* value that keeps the picture upright.
                int rotation = orientation >= 315 || orientation < 45 ? 0 : orientation >= 225 ? 1 : orientation >= 135 ? 2 : 3;
                synchronized (lock) {
                    lastRotation = rotation;
                }
            }
        };
    }
}
