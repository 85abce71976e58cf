package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The cameras in use, by id, and the deinit in progress; all guarded by lock. */
public final class CameraRegistry {
    public final Object lock = new Object();
    public final Map<String, CameraHandle> cameras = new LinkedHashMap<>();
    public final Set<CameraHandle> releasingCameras = new HashSet<>();
    public FutureResult deinitFuture;
    public FutureCompleter deinitCompleter;
}
