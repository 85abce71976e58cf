package unnamed;

import cn.rmall.rmall.MainActivity;

/** Answers a permission request with the user's choice; kind 1 is the microphone (request 41). */
public final class PermissionCallback {
    public final int kind;
    public final MainActivity activity;
    public final MethodResult result;

    public PermissionCallback(MainActivity activity, MethodResult result, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.result = result;
    }

    public void onResult(Boolean granted) {
        switch (kind) {
            case 1:
                activity.micPermissionCallback = null;
                result.success(granted);
                return;
        }
    }
}
