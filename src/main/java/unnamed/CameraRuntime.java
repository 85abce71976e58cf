package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CameraRuntime {
    public final ExecutorService worker;
    public final Executor executor;
    public final CameraRegistry cameraRegistry = new CameraRegistry();
    public final Lazy orientationTracker;

    public CameraRuntime(Context context, ExecutorService worker, Executor executor) {
        this.worker = worker;
        this.executor = executor;
        this.orientationTracker = LazyKt.lazy(() -> new OrientationTracker(context));
    }
}
