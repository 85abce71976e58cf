/*
 * When run, this task base64-decodes the string and writes the bytes to a new file in the cache
 * directory named prefix-millis.ext. It posts the file's absolute path, through TaskDispatcher
 * kind 1, or an error back to the main looper, so the MethodResult is answered there.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import cn.rmall.rmall.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Writes the decoded base64 to a file in the cache dir and replies its path on the main thread. */
public final class TempFileWriteTask implements Runnable {
    public final String b64;
    public final MainActivity activity;
    public final String prefix;
    public final String ext;
    public final MethodResult result;

    public TempFileWriteTask(String b64, MainActivity activity, String prefix, String ext, MethodResult result) {
        this.b64 = b64;
        this.activity = activity;
        this.prefix = prefix;
        this.ext = ext;
        this.result = result;
    }

    @Override
    public void run() {
        // Created on each run so both success and failure replies reach the main thread, whichever
        // thread runs the task.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            byte[] data = Base64.decode(b64, Base64.DEFAULT);
            // Example: prefix "img" and ext "png" give img-<current millis>.png inside
            // getCacheDir().
            File file = new File(activity.getCacheDir(), prefix + "-" + System.currentTimeMillis() + "." + ext);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            main.post(new TaskDispatcher(1, result, file.getAbsolutePath()));
        } catch (Exception e) {
            // Malformed base64, which makes decode throw IllegalArgumentException, and I/O
            // failures both arrive here as error code "native".
            main.post(() -> result.error("native", e.getMessage(), null));
        }
    }
}
