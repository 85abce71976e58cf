/*
 * Calls MainActivity's file, image, contact, settings and shortcut channel methods through a
 * DartSide wrapped around the activity's channelInvoker, the way the Dart side would. Results are
 * checked against Robolectric's file system, content resolver and started-intent queue. JUnit
 * builds a new test instance for each method, so every test gets a freshly set-up activity whose
 * launch intent carries the shortcut "orders". The call helper fails on any unfinished or error
 * reply, so the tests that expect an error code read raw replies instead.
 */
package cn.rmall.rmall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.provider.Settings;
import android.view.PixelCopy;
import android.view.Window;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import unnamed.DartSide;

@RunWith(RobolectricTestRunner.class)
public class FilesShortcutTest {
    /**
     * setup() takes the activity through create, start and resume before any test body runs, and
     * the "orders" extra is what takeShortcut hands out first.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
            new Intent().putExtra("shortcut", "orders")).setup();
    final MainActivity activity = controller.get();
    /**
     * Replies to calls and the calls the activity sends back to Dart both go through this object;
     * received holds the latter.
     */
    final DartSide dart = new DartSide(activity.channelInvoker);

    /** Contacts: one row for any query. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The cursor uses the caller's projection as its columns, and MatrixCursor rejects a
            // row of a different length, so the activity's query must ask for exactly two columns,
            // name before number, to get Ann and 555.
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{"Ann", "555"});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    Object call(String method, Object... args) throws Exception {
        DartSide.Reply reply = dart.call(method, args).await(5000);
        // Waits up to five seconds; the reply's own text is the failure message, so a timeout or
        // an error code shows exactly what came back.
        assertTrue(reply.toString(), reply.done && reply.errorCode == null);
        return reply.value;
    }

    File jpeg(int w, int h) throws Exception {
        File file = new File(activity.getCacheDir(), "big.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every call writes the same cache file name, so a later call replaces the earlier
            // image; only the pixel size matters to the tests.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void writeTemp() throws Exception {
        // Arguments go as key, value pairs; the asserted path shows the prefix lands directly in
        // the cache directory with its space and exclamation mark removed.
        File file = new File((String) call("writeTemp", "b64", "aGk=", "prefix", "my file!", "ext", "TXT"));
        assertTrue(file.getPath().startsWith(activity.getCacheDir() + "/myfile"));
        assertEquals("hi", new String(Files.readAllBytes(file.toPath())));
    }

    /** Checks the JPEG marker; returns the longer side. */
    int jpegSide(String path) throws Exception {
        byte[] b = Files.readAllBytes(new File(path).toPath());
        // FF D8 is the JPEG start-of-image marker, so the file is shown to be JPEG before it is
        // decoded.
        assertTrue(b[0] == (byte) 0xFF && b[1] == (byte) 0xD8);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return Math.max(bitmap.getWidth(), bitmap.getHeight());
    }

    @Test
    public void compressImage() throws Exception {
        // A 3000 by 2000 image with maxDim 1280 must come back with its longer side exactly 1280;
        // the shorter side is not checked.
        assertEquals(1280, jpegSide((String) call("compressImage", "path", jpeg(3000, 2000).getPath(), "maxDim", 1280)));
    }

    @Test
    public void saveImage() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] image = Files.readAllBytes(jpeg(4, 4).toPath());
        // Every request path gets status 200 and the 4 by 4 JPEG bytes as a fixed-length body.
        server.createContext("/", x -> { x.sendResponseHeaders(200, image.length); x.getResponseBody().write(image); x.close(); });
        server.start();
        Object saved;
        try {
            saved = (call("saveImage", "url", "http://127.0.0.1:" + server.getAddress().getPort() + "/", "name", "a.jpg"));
        } finally {
            server.stop(0);
        }
        // The value is a content URI string; reading it back byte for byte shows the download was
        // stored unchanged.
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse((String) saved))) {
            assertArrayEquals(image, in.readAllBytes());
        }
        try (Cursor c = activity.getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                new String[]{Media.DISPLAY_NAME}, null, null, null)) {
            // Exactly one row must exist in the external images table, so the save inserts a
            // single MediaStore entry under the requested name.
            assertTrue(c.getCount() == 1 && c.moveToFirst());
            assertEquals("a.jpg", c.getString(0));
        }
    }

    /** Answers on the handler, as a device does. */
    @Implements(PixelCopy.class)
    public static class PostedPixelCopy {
        @Implementation
        protected static void request(Window w, Bitmap b, PixelCopy.OnPixelCopyFinishedListener l, Handler h) {
            h.post(() -> l.onPixelCopyFinished(PixelCopy.SUCCESS));
        }
    }

    @Test
    @Config(shadows = PostedPixelCopy.class)
    public void captureScreen() throws Exception {
        Map shot = (Map) call("captureScreen");
        // String.valueOf turns a missing path into "null", so the next assertion fails and prints
        // the whole map.
        String path = String.valueOf(shot.get("path"));
        assertTrue(shot.toString(), path.startsWith(activity.getCacheDir() + "/"));
        assertTrue(jpegSide(path) > 0);
    }

    @Test
    public void pickContact() throws Exception {
        // The authority matches the data URI below, so the activity's lookup of the picked contact
        // is answered by Contacts.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // Not awaited yet: the reply stays open until the picker's result reaches the activity.
        DartSide.Reply reply = dart.call("pickContact");
        // Hands the picker intent the activity started back to it with RESULT_OK and a contact
        // data URI; the provider ignores the id.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
        assertEquals("{ok=true, name=Ann, number=555}", reply.await(1000).toString());
    }

    @Test
    public void batteryAndAutoStart() throws Exception {
        call("requestBatteryExempt");
        call("openAutoStart");
        // Last started first.
        for (String action : new String[]{Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS}) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(action, intent.getAction());
            // Both intents name this app's own package through a package: data URI.
            assertEquals("package:cn.rmall.rmall", intent.getDataString());
        }
    }

    @Test
    public void shortcutAndMinimize() throws Exception {
        assertEquals("orders", call("takeShortcut"));
        // A second read gives null, so the launch shortcut is handed out only once.
        assertNull(call("takeShortcut"));
        // A shortcut arriving while the activity runs is pushed to Dart as a "shortcut" call
        // carrying the name, which lands in received.
        controller.newIntent(new Intent().putExtra("shortcut", "cart"));
        assertEquals(1, dart.received.size());
        assertEquals("shortcut", dart.received.get(0).method);
        assertEquals("cart", dart.received.get(0).arguments);
        assertEquals(true, call("minimizeApp"));
    }

    @Test
    public void errorPaths() throws Exception {
        // A payload that is not valid base64 fails inside the handler and is answered with the
        // error code "native".
        assertEquals("native", dart.call("writeTemp", "b64", "a").await(5000).errorCode);
        // An empty path yields an empty string rather than an error.
        assertEquals("", call("compressImage", "path", ""));
        // Nothing listens on loopback port 1, so the download fails and the reply carries
        // "native".
        assertEquals("native", dart.call("saveImage", "url", "http://127.0.0.1:1/").await(5000).errorCode);
        DartSide.Reply pick = dart.call("pickContact");
        // A cancelled picker with no data answers ok=false, with no name or number.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("{ok=false}", pick.await(1000).toString());
    }
}
