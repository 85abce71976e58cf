package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 14: {
                // One camera has been released; the last one completes the registry's deinit.
                CameraRegistry registry = (CameraRegistry) this.target;
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(this.payload);
                    if (registry.releasingCameras.isEmpty()) {
                        registry.deinitCompleter.set(null);
                        registry.deinitCompleter = null;
                        registry.deinitFuture = null;
                    }
                }
                return;
            }
            default:
                // Kind 16: deinit has finished, so shutdown is done.
                ((FutureCompleter) this.payload).set(null);
                return;
        }
    }
}
