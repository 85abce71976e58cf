/*
 * Feeds a set of callback adapters inputs for their separate cases: location and settings checks,
 * key-event replies, subtitle cue building, a palette region decoder, format fragmentation, a
 * render overlay's detach listener and several one-call dispatchers. Whatever they deliver is
 * recorded into got. The test object is itself the MethodResult and PositionCallback target, so
 * results, errors, positions and error codes all land in one list and each assertion checks both
 * values and order. BridgeHandler and TaskDispatcher take an integer kind with their target; bh
 * fixes kind 0, and td builds a dispatcher and runs it at once on the test thread.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.location.*;
import android.os.*;
import io.flutter.embedding.engine.renderer.e;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LocationSubtitleAdapterTest implements MethodResult, PositionCallback {
    final List<Object> got = new ArrayList<>();

    public void success(Object r) { got.add(r); }
    /**
     * Code and message are joined with nothing between, which is why the expected entry is the
     * error name followed by its description.
     */
    public void error(String c, String m, Object d) { got.add(c + m); }
    public void notImplemented() {}
    public void onPosition(Location l) { got.add(l); }
    public void onError(ErrorCode c) { got.add(c); }

    static BridgeHandler bh(Object t) {
        return new BridgeHandler(0, t);
    }

    static void td(int k, Object t, Object p) {
        new TaskDispatcher(k, t, p).run();
    }

    @Test
    public void location() {
        var req = new SettingsRequest("pending");
        // A response without states, given to a kind-20 handler, leaves the request's result at
        // "pending", as the first expected entry shows.
        new BridgeHandler(20, req).onLocationChanged(new SettingsResponse(null));
        var loc = new Location("");
        got.add(req.result);
        bh(this).onLocationChanged(loc);
        // A null failure is reported as errorWhileAcquiringPosition.
        bh(this).onFailure(null);
        var h = bh(new SettingsCheck(this));
        // The four completions give, in turn: true for a successful task whose response has
        // states, false when the states are null, and the services-disabled error both for a
        // missing response and for a failed task.
        h.onComplete(new SettingsTask(true, new SettingsResponse(new SettingsStates(false, true))));
        h.onComplete(new SettingsTask(true, new SettingsResponse(null)));
        h.onComplete(new SettingsTask(true, null));
        // A failed task is answered once, response or not
        h.onComplete(new SettingsTask(false, new SettingsResponse(null)));
        String off = "locationServicesDisabled" + ErrorCode.locationServicesDisabled.toDescription();
        assertEquals(asList("pending", loc, ErrorCode.errorWhileAcquiringPosition, true, false, off, off), got);
    }

    @Test
    public void keyEvent() throws Exception {
        // The outer handler wraps a second handler that wraps the responder; handled true gives
        // true, while handled false, a missing key and a null object each give false.
        var r = bh(bh((KeyEventResponder) got::add));
        for (String s : new String[] {"{handled:true}", "{handled:false}", "{}", null}) r.onKeyEventResult(s == null ? null : new org.json.JSONObject(s));
        assertEquals(asList(true, false, false, false), got);
    }

    @Test
    public void subtitles() throws Exception {
        var b = new CueInfoBuilder();
        b.text = "hi";
        b.position = 0.7f;
        // With only text and position 0.7 set, the cue is centred, anchored at 1, and its size
        // rounds to 0.6; the ×10 rounding absorbs float error.
        var cue = b.build().build();
        assertEquals(asList("hi", android.text.Layout.Alignment.ALIGN_CENTER, 1, 6),
                asList(cue.text, cue.textAlignment, cue.positionAnchor, Math.round(cue.size * 10)));
        b = new CueInfoBuilder();
        b.textAlignment = 5;
        // textAlignment 5 alone yields position 1, anchor 2, size 1, and line -Float.MAX_VALUE for
        // a line that was never set.
        var c = b.build();
        b.line = 1.5f;
        // A line of 1.5 is kept under the default line type, while lineType 0 turns it into 1.
        float t1 = b.build().line;
        b.lineType = 0;
        float t0 = b.build().line;
        // An unknown alignment gives a null textAlignment and a log line ending in ": 9".
        b.textAlignment = 9;
        assertEquals(asList(1f, 2, 1f, -Float.MAX_VALUE, 1.5f, 1f, null),
                asList(c.position, c.positionAnchor, c.size, c.line, t1, t0, b.build().textAlignment));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.endsWith(": 9")));
        var d = new GridDecoder();
        int[] buf = new int[9];
        var box = new android.graphics.Rect(0, 0, 3, 3);
        // Palette entries 1 to 3 become 11 to 13; entry 0 stays 0, so any cell still 0 was never
        // written.
        for (int i = 1; i < 4; i++) d.palette[i] = 10 + i;
        // byteAlign skips the 0xF
        d.decodeRegion(new BitReader(new byte[] {(byte) 0xDF, (byte) 0x9E}, 2), true, box, buf);
        d.decodeRegion(new BitReader(new byte[] {0x6B}, 1), false, box, buf);
        // Across both passes each of the nine cells of the 3 by 3 box receives a palette colour.
        assertArrayEquals(new int[] {11, 11, 11, 12, 13, 13, 11, 11, 12}, buf);
        // Data that ends mid-line ends the region, keeping what was filled (a thread, so a hang fails)
        int[] cut = new int[8];
        var t = new Thread(() -> d.decodeRegion(new BitReader(new byte[] {0x50}, 1), true, new android.graphics.Rect(0, 0, 4, 2), cut));
        // A daemon thread cannot keep the JVM running if the decoder hangs, and join gives it five
        // seconds.
        t.setDaemon(true);
        t.start();
        t.join(5000);
        assertFalse(t.isAlive());
        // Only the first cell is written before the data runs out.
        assertArrayEquals(new int[] {11, 0, 0, 0, 0, 0, 0, 0}, cut);
        var data = java.nio.ByteBuffer.wrap(new byte[] {0});
        var a = new FormatAdapter();
        assertTrue(new FragmentationState(a, new FormatData(6, data)).fragmented);
        // ByteBuffer.wrap is static, so data.wrap builds a new buffer from the array given and
        // leaves data untouched.
        assertFalse(new FragmentationState(a, new FormatData(3, data.wrap(new byte[] {-128}))).fragmented);
        // A first argument of 6 with first byte 0 is fragmented, 3 with -128 is not, and 6 with 16
        // is refused with UnsupportedFormatException.
        assertThrows(UnsupportedFormatException.class, () -> new FragmentationState(a, new FormatData(6, data.wrap(new byte[] {16}))));
    }

    @Test
    public void flutterView() throws Exception {
        var ctx = RuntimeEnvironment.getApplication();
        var host = new RenderHostView(ctx);
        var overlay = new OverlayImageView(ctx, android.media.ImageReader.newInstance(1, 1, 1, 1));
        host.addView(overlay);
        // The overlay starts as both render surface and overlay view, the case in which onShown
        // must leave it alone.
        host.renderSurface = host.overlayView = overlay;
        var r = new e();
        var l = new DetachViewListener(host, r, () -> got.add(1));
        r.listeners.add(l);
        l.onShown();
        assertSame(overlay, host.overlayView);
        // Once another view renders, onShown detaches the overlay: it is marked detached and
        // removed from the host, overlayView is cleared, the listener leaves r's list, and got
        // holds 1 twice by the end.
        host.renderSurface = new android.view.View(ctx);
        l.onShown();
        assertEquals(asList(asList(1, 1), true, false, null, 0),
                asList(got, r.listeners.isEmpty(), overlay.attached, host.overlayView, host.getChildCount()));
        // Only the full encoded name, type prefix included, resolves; a bare constant name throws
        // NoSuchFieldException.
        assertEquals(Brightness.DARK, Brightness.fromEncodedName("Brightness.dark"));
        assertThrows(NoSuchFieldException.class, () -> Brightness.fromEncodedName("dark"));
    }

    @Test
    public void adapters() {
        bh((ListenerRegistry) got::add).addListener(null);
        // ArrayList.add returns true, so the function returns null after recording its input, and
        // applyVoid returns null.
        assertNull(bh((ValueFunction) in -> got.add(in) ? null : in).applyVoid("in"));
        FutureResult future = new FutureResult();
        // apply returns the function's own result, the same FutureResult object.
        assertSame(future, bh((kotlin.jvm.functions.Function1) in -> future).apply("in"));
        Object v = new ConsumedValue(), h = new HandledEvent(), r = new DeliveredResult(), s = new ResultSource();
        td(11, (ValueConsumer) got::add, v);
        td(12, h, (EventHandler) got::add);
        td(20, (ResultTarget) got::add, r);
        td(22, (FontCallback) got::add, null);
        // Kind 25 hands the consumer held in the AtomicReference an event whose source is s.
        td(25, s, new java.util.concurrent.atomic.AtomicReference<ResultConsumer>(ev -> got.add(ev.source)));
        var poster = new EventPoster();
        poster.listenerList.add(got::add);
        var item = new DispatchItem();
        // Kind -1 reaches the poster through the wrapper's state, and the poster's listener
        // records the item.
        td(-1, new ComponentWrapper(new ComponentState(poster)), item);
        assertEquals(asList(null, "in", v, h, r, null, s, item), got);
    }

    @Test
    public void adapterBranches() {
        // A function returning a String makes applyVoid throw ClassCastException, so its result is
        // cast to a type String is not.
        assertThrows(ClassCastException.class, () -> bh((ValueFunction) in -> "x").applyVoid(null));
        StoredValue a = new StoredValue(), b = new StoredValue();
        td(26, new DataHolder(a), new DataHolder(b));
        var latch = new CountDownLatch(1);
        // The Error escapes, yet the latch still reaches 0, so the count-down happens even when
        // the task throws.
        assertThrows(Error.class, () -> td(27, (BlockingTask) () -> { throw new Error(); }, latch));
        var ex = new MarkedExecutor();
        // The runnable sees the running flag true while it runs; afterwards the flag is null.
        td(28, ex, (Runnable) () -> got.add(ex.runningFlag.get()));
        // timeToFrame turns microseconds into frames at 44100 per second: 2500000 gives 2.5 ×
        // 44100 = 110250, a negative input gives 0, and 9000000 is capped at 199999, one below the
        // second constructor argument.
        var m = bh(new StreamInfo(44100, 200000));
        long t = SystemClock.uptimeMillis() + 50;
        bh(new SchedulingHost(new Handler(Looper.getMainLooper()))).postAt(t, () -> got.add(SystemClock.uptimeMillis()));
        // Idling 50 ms reaches t, and the task records an uptime equal to t, so postAt schedules
        // at that absolute uptime.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        var l = bh(null).buildEntries(7, new TrackGroupInfo(2), new int[] {4, 5});
        // Two entries come back for the two support values; the second is a TrackCandidate with
        // index 1 and support 5.
        var c = (TrackCandidate) l.get(1);
        assertEquals(asList(true, true, 0L, true, null, 110250L, 0L, 199999L, t, 2, 1, 5),
                asList(a.validated, b.validated, latch.getCount(), got.get(0), ex.runningFlag.get(), m.timeToFrame(2500000),
                        m.timeToFrame(-5), m.timeToFrame(9000000), got.get(1), l.size(), c.index, c.support));
    }
}
