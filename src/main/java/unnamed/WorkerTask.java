/*
 * run dispatches on kind. Only kind 2 has a branch, so other kinds return without doing anything
 * or answering the result. For kind 2, every outcome is posted to the main looper: success through
 * TaskDispatcher kind 1 with the new item's uri string, failure through result.error with code
 * "native".
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import cn.rmall.rmall.MainActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Background work picked by kind. Kind 2 downloads url into the gallery (MediaStore) as name and
 * replies the new item's uri on the main thread.
 */
public final class WorkerTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final String url;
    public final String name;
    public final MethodResult result;

    public WorkerTask(MainActivity activity, String url, String name, MethodResult result, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
        this.name = name;
        this.result = result;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // Created on each run so the replies below reach the main thread, whichever thread
                // executes this task.
                Handler main = new Handler(Looper.getMainLooper());
                try {
                    ContentResolver resolver = activity.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                    // Every download is labelled image/jpeg, whatever the server actually sends.
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri;
                    // The source stream opens before the MediaStore row is inserted, so an
                    // unreachable url fails without creating a gallery entry.
                    try (InputStream in = new URL(url).openStream()) {
                        uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        try (OutputStream out = resolver.openOutputStream(uri)) {
                            // InputStream.transferTo, a Java 9 method, copies everything up to the
                            // end of the stream into the new item.
                            in.transferTo(out);
                        }
                    }
                    main.post(new TaskDispatcher(1, result, uri.toString()));
                } catch (Exception e) {
                    // Any exception from opening, inserting or copying is reported once on the
                    // main thread, with its message as the error detail.
                    main.post(() -> result.error("native", e.getMessage(), null));
                }
                return;
            }
        }
    }
}
