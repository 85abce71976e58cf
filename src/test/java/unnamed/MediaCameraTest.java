/*
 * Checks media-metrics state and reporting, player listener dispatch, network type detection,
 * camera runtime shutdown and parts, and barcode scanner replies, driven through BridgeHandler and
 * TaskDispatcher objects that take an integer kind. The recorder helper builds a dynamic proxy
 * that records each call into got, either the method name or one argument, so the list shows which
 * calls happened and in what order. launch turns a handler into a future through FutureAdapter,
 * letting tests see when asynchronous work completes.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.hardware.camera2.*;
import android.media.metrics.*;
import android.net.*;
import android.os.*;
import android.telephony.*;
import android.view.*;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;
import java.util.*;
import java.util.concurrent.*;
import kotlinx.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MediaCameraTest {
    final List<Object> got = new ArrayList<>();
    final Context ctx = RuntimeEnvironment.getApplication();

    <T> T recorder(Class<T> type, int arg) {
        // Every proxied method records, then returns null; a negative arg records the method name,
        // otherwise the argument at that index. A method with a primitive return type would throw
        // NullPointerException on that null.
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (p, m, a) -> got.add(arg < 0 ? m.getName() : a[arg]) ? null : null));
    }

    FutureResult launch(int kind, Object target) {
        return FutureAdapter.getFuture(new BridgeHandler(kind, target));
    }

    @Test public void metricsStateAndEvents() {
        var s = new MetricsState();
        var c = new FrameCounters();
        c.droppedCount = 2;
        var f = new FormatInfo();
        var h = new BridgeHandler(null, c, 6);
        for (var e : List.of(h, h, new BridgeHandler(null, f, 5), new BridgeHandler(null, null, new MediaData(3), null, false)))
            e.applyToTarget(s);
        assertEquals(List.of(4, f, 3), List.of(s.droppedCount, s.pendingFormat, s.dataType));
        // The metrics manager sits on a recording proxy, so each report shows up as the name of
        // the binder method it calls.
        var r = new MetricsReporter(new MediaMetricsManager(recorder(IMediaMetricsManager.class, -1), 0).createPlaybackSession());
        // Kinds 6 to 10 each send one report, in the order asserted below.
        for (int k = 6; k <= 10; k++) new TaskDispatcher(k, r, null).run();
        assertEquals(List.of("reportTrackChangeEvent", "reportNetworkEvent", "reportPlaybackErrorEvent",
                "reportPlaybackMetrics", "reportPlaybackStateEvent"), got);
    }

    @Test public void listenerKindsAndProcessor() {
        var info = new InfoSnapshot();
        var st = new StateInfo(info);
        Object[] args = {info, new AttributesInfo(), st, new PlaybackHolder(st), new ParameterInfo(), List.of()};
        for (int k = 0; k < 6; k++)
            new BridgeHandler(null, args[k], k < 5 ? k + 10 : 9).applyToTarget(recorder(PlayerListener.class, 0));
        assertEquals(List.of(info, args[1], st, info, args[4], args[5]), got);
        var fp = new FormatProcessor("s") {
            public Object process(TrackFormat f, Object s, int i) { return List.of(f, s, i); }
        };
        var tf = new TrackFormat();
        // Kind 5 calls process with the format, the processor's string and index 0, and keeps the
        // result in latestResult.
        new TaskDispatcher(5, fp, tf).run();
        assertEquals(List.of(tf, "s", 0), fp.latestResult.get());
    }

    int change(NetworkTypeObserver o, int type, int subtype) {
        // The network counts as connected only when type is not negative, so -1 gives no connected
        // network.
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, type, subtype, true, type >= 0));
        ctx.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the broadcast receiver, and the observer's Runnable::run executor applies
        // its update inline, so networkType is current when read.
        shadowOf(Looper.getMainLooper()).idle();
        return o.networkType;
    }

    @Test public void networkType() {
        var o = new NetworkTypeObserver(ctx, Runnable::run);
        // No network gives 1, Wi-Fi (type 1) gives 2, and mobile UMTS (type 0, subtype 3) gives 4.
        assertEquals(List.of(1, 2, 4), List.of(change(o, -1, 0), change(o, 1, 0), change(o, 0, 3)));
        shadowOf(ctx.getSystemService(TelephonyManager.class))
                .setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(13, 3));
        // With display info reporting override type 3 for LTE, an LTE mobile network gives 10.
        assertEquals(10, change(o, 0, 13));
    }

    @Test public void shutdownWaitsForEveryRelease() {
        var worker = Executors.newSingleThreadExecutor();
        // got::add serves as the callback executor, so completions are queued in got as Runnables
        // instead of running.
        var rt = new CameraRuntime(ctx, worker, got::add);
        var released = new FutureResult[]{new FutureResult(), new FutureResult()};
        rt.cameraRegistry.cameras.put("0", () -> released[0]);
        rt.cameraRegistry.cameras.put("1", () -> released[1]);
        var first = launch(1, rt);
        var second = launch(1, rt);
        // Shutdown stops the worker and resets the orientation tracker at once, before any camera
        // has released.
        assertTrue(worker.isShutdown() && !rt.orientationTracker.isInitialized());
        released[0].set(null);
        // One release of two posts nothing yet.
        assertTrue(got.isEmpty());
        released[1].set(null);
        assertFalse(first.isDone());
        // Both futures complete only after the queued runnables run, so each shutdown waits for
        // every release and finishes on the callback executor.
        got.forEach(r -> ((Runnable) r).run());
        assertTrue(first.isDone() && second.isDone());
    }

    @Test public void cameraParts() throws Exception {
        var rt = new CameraRuntime(ctx, Executors.newSingleThreadExecutor(), Runnable::run);
        var t = (OrientationTracker) rt.orientationTracker.getValue();
        t.lastRotation = 90;
        t.listeners.add(1);
        // With no cameras and an inline executor, shutdown completes at once and resets the
        // tracker to rotation -1 with no listeners.
        assertTrue(launch(1, rt).isDone() && t.lastRotation == -1 && t.listeners.isEmpty());
        var jobs = List.of(JobKt.Job(null), JobKt.Job(null), JobKt.Job(null));
        var fs = jobs.stream().map(j -> launch(0, j)).toList();
        jobs.get(0).complete();
        jobs.get(1).cancel((CancellationException) null);
        jobs.get(2).completeExceptionally(new Exception());
        // A completed job gives a null result, a cancelled one a cancelled future, and an
        // exceptional one an ExecutionException from get.
        assertTrue(fs.get(0).get() == null && fs.get(1).isCancelled());
        assertThrows(ExecutionException.class, fs.get(2)::get);
        var ch = new CameraExtensionCharacteristics(ctx, "0", Map.of());
        var session = new CameraExtensionSession("0", 1, ch);
        // unwrapAs returns the characteristics when asked for their own class, and null for an
        // unrelated class.
        got.add(session.unwrapAs(kotlin.jvm.JvmClassMappingKt.getKotlinClass(ch.getClass())));
        assertNull(session.unwrapAs(kotlin.jvm.JvmClassMappingKt.getKotlinClass(String.class)));
        var image = new ImageItem();
        var tracker = new ImageTracker(i -> got.add(i));
        new BridgeHandler(0, tracker).onAcquired(image);
        // Kind 0 forwards the acquired image to the callback and counts it.
        assertEquals(1, tracker.acquiredCount);
        QuirkRegistry.quirks.put(SurfaceOrderQuirk.class, new SurfaceOrderQuirk());
        // With SurfaceOrderQuirk registered, fragmented is true; with the registry cleared it is
        // false.
        got.add(new FragmentationState().fragmented);
        QuirkRegistry.quirks.clear();
        got.add(new FragmentationState().fragmented);
        var texture = new SurfaceTexture(0) { public void release() { got.add("texture"); } };
        // Kind 13 releases the surface before the texture.
        new TaskDispatcher(13, new Surface(texture) { public void release() { got.add("surface"); } }, texture).run();
        assertEquals(List.of(ch, image, true, false, "surface", "texture"), got);
    }

    @Test public void scannerReplies() {
        var sc = new BarcodeScanner();
        var r = recorder(MethodResult.class, 0);
        for (int k = 14; k <= 15; k++) {
            // pendingResult is set once per kind but each dispatch runs twice; only the first run
            // is answered, since entry 1 is already kind 15's error rather than a second barcode
            // map.
            sc.pendingResult = r;
            new TaskDispatcher(k, sc, k == 14 ? List.of() : "").run();
            new TaskDispatcher(k, sc, k == 14 ? List.of() : "").run();
        }
        for (var e : List.of(new AlreadyStartedException(), new CameraOpenException(), new NoCameraException(), new Exception()))
            new TaskDispatcher(17, e, r).run();
        new TaskDispatcher(16, r, new CameraStartInfo(7, 640, 480, 0, true, 90, 0, 2, 1)).run();
        assertEquals(List.of(Map.of("name", "barcode", "data", List.of()), "MOBILE_SCANNER_BARCODE_ERROR",
                "MOBILE_SCANNER_ALREADY_STARTED_ERROR", "MOBILE_SCANNER_CAMERA_ERROR", "MOBILE_SCANNER_NO_CAMERA_ERROR",
                "MOBILE_SCANNER_GENERIC_ERROR"), got.subList(0, 6));
        // The start reply reports the preview size as doubles, 640.0 by 480.0.
        assertEquals(Map.of("width", 640.0, "height", 480.0), ((Map) got.get(6)).get("size"));
    }
}
