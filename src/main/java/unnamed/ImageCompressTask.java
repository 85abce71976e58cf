/*
 * Does the blocking decoding and file work in a single run. It posts the outcome, either the new
 * path or an error, through a Handler on the main looper, so the MethodResult is only answered on
 * the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.rmall.rmall.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales the image at path so its longer side is at most maxDim, re-encodes it as JPEG with lower
 * quality until it fits maxKb, and replies the new file's path on the main thread.
 */
public final class ImageCompressTask implements Runnable {
    public final MainActivity activity;
    public final String path;
    public final int maxKb;
    public final int maxDim;
    public final MethodResult result;

    public ImageCompressTask(MainActivity activity, String path, int maxKb, int maxDim, MethodResult result) {
        this.activity = activity;
        this.path = path;
        this.maxKb = maxKb;
        this.maxDim = maxDim;
        this.result = result;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the width and height, without allocating pixels. A file that is not a
            // decodable image leaves both sizes non-positive, and the check below catches that.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longer = Math.max(options.outWidth, options.outHeight);
            if (longer <= 0) {
                throw new IOException("not an image: " + path);
            }
            // Decode at the largest power-of-two reduction that keeps the longer side >= maxDim.
            options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // For example, with a longer side of 4000 and maxDim of 1000, the checks 4000/2=2000
            // and 4000/4=1000 pass and 4000/8=500 fails, so inSampleSize ends at 4.
            while (longer / (options.inSampleSize * 2) >= maxDim) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A power-of-two reduction can still leave the image above maxDim. For example, 3000
            // with maxDim 1000 decodes at sample size 2 to 1500, and a scale of 0.667 brings it to
            // 1000.
            float scale = (float) maxDim / Math.max(width, height);
            if (scale < 1f) {
                // Math.max keeps each side at least one pixel wide, even for very thin images.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                        Math.max(1, Math.round(height * scale)), true);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            // Quality steps down from 90 by 10 to a floor of 30. If even 30 is over maxKb, the
            // bytes from that last attempt are kept and written anyway.
            while (bytes.size() > maxKb * 1024 && quality > 30) {
                quality -= 10;
                // Without the reset, each attempt would be appended to the bytes of the previous
                // one.
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            File file = new File(activity.getCacheDir(), "compress-" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bytes.writeTo(out);
            }
            main.post(new TaskDispatcher(1, result, file.getAbsolutePath()));
        } catch (Exception e) {
            // Any failure, including the not-an-image IOException, reaches the caller as error
            // code "native" with the exception's message.
            main.post(() -> result.error("native", e.getMessage(), null));
        }
    }
}
