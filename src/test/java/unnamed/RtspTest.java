package unnamed;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.net.Uri;
import com.google.common.collect.*;
import java.io.ByteArrayOutputStream;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtspTest implements SessionListener, StreamingClient.PlaybackListener {
    static final String OK = "RTSP/1.0 200 OK", U = "rtsp://127.0.0.1:8554/live",
            UP = "rtsp://user:pass@127.0.0.1:8554/live";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    List<String> errors = new ArrayList<>();
    Throwable cause;
    long startUs;
    ImmutableList<RtpInfoReader> timing;
    boolean udp;
    StreamingClient client;

    public void onSessionError(String message, Throwable c) { errors.add(message); cause = c; }
    public void onPlaybackStarted(long us, ImmutableList<RtpInfoReader> t) { startUs = us; timing = t; }
    public String transport(int track) {
        return udp ? "RTP/AVP;unicast" : StreamingClient.PlaybackListener.super.transport(track);
    }

    void start() {
        errors.clear();
        client = new StreamingClient(Uri.parse(UP), this, this, new StreamWriter(out));
        MessageExchange s = client.messageSender;
        s.send(s.buildRequest(4, null, ImmutableMap.of(), client.uri));
        sent();
    }

    String sent() { String s = out.toString(); out.reset(); return s; }

    void feed(String first, int cseq, String... rest) {
        List<String> lines = new ArrayList<>(List.of(first, "CSeq: " + cseq));
        lines.addAll(Arrays.asList(rest));
        if (!lines.contains("")) lines.add("");
        new TaskDispatcher(23, new ClientMessageHandler(client), ImmutableList.copyOf(lines)).run();
    }

    void describe(int cseq) {
        feed(OK, cseq, "", "v=0", "m=video 0 RTP/AVP 96", "a=control:trackID=0",
                "m=audio 0 RTP/AVP 97", "a=control:" + U + "/trackID=1");
    }

    @Test
    public void sessionFlow() {
        start();
        feed(OK, 0, "Public: OPTIONS, DESCRIBE, SETUP, PLAY, PAUSE");
        String s = sent();
        assertTrue(s, s.startsWith("DESCRIBE " + U + " RTSP/1.0\r\n") && s.contains("CSeq: 1\r\n")
                && s.contains("Accept: application/sdp\r\n") && s.endsWith("\r\n\r\n"));
        describe(1);
        s = sent();
        assertTrue(s, s.startsWith("SETUP " + U + "/trackID=0 RTSP/1.0\r\n")
                && s.contains("Transport: RTP/AVP/TCP;unicast;interleaved=0-1\r\n"));
        feed(OK, 2, "Session: 12345678;timeout=30", "Transport: x");
        assertEquals(1, client.state);
        s = sent();
        assertTrue(s, s.startsWith("SETUP " + U + "/trackID=1 ") && s.contains("interleaved=2-3"));
        feed(OK, 3, "Session: 12345678;timeout=30", "Transport: x");
        s = sent();
        assertTrue(s, s.startsWith("PLAY " + U + " ") && s.contains("Session: 12345678\r\n"));
        feed(OK, 4, "Range: npt=5.0-", "RTP-Info: url=trackID=0;seq=10,url=trackID=1;seq=20");
        assertEquals(2, client.state);
        assertEquals(5_000_000, startUs);
        assertEquals(Uri.parse(UP + "/trackID=1"), timing.get(1).uri);
        assertEquals(20, timing.get(1).sequenceNumber);
        idleMainLooper(14999, MILLISECONDS);
        assertEquals("", sent());
        idleMainLooper(1, MILLISECONDS);
        assertTrue(sent().startsWith("OPTIONS " + U + " "));
        feed(OK, 5);
        client.seekTo(2_000_000);
        assertTrue(sent().startsWith("PAUSE "));
        feed(OK, 6);
        assertEquals(1, client.state);
        assertTrue(sent().contains("Range: npt=2.000-\r\n"));
        feed(OK, 7, "RTP-Info: seq=1");
        assertEquals(0, startUs);
        assertTrue(timing.isEmpty());
        assertEquals(List.of(), errors);
    }

    @Test
    public void errorPaths() throws Exception {
        start();
        feed(OK, 0, "Public: OPTIONS, SETUP");
        assertEquals(List.of("DESCRIBE not supported."), errors);
        start();
        feed("RTSP/1.0 401 No", 0, "WWW-Authenticate: Basic realm=\"r\"", "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"");
        String s = sent();
        assertTrue(s, s.startsWith("OPTIONS ") && s.contains("CSeq: 1\r\nAuthorization: Digest username=\"user\", realm=\"r\", "
                + "nonce=\"n\", uri=\"" + U + "\", response=\"48b5b26ef350eaba41df535c80142463\"\r\n"));
        feed("RTSP/1.0 401 No", 1, "WWW-Authenticate: Basic realm=\"r\"");
        assertEquals(List.of("OPTIONS 401"), errors);
        start();
        feed("RTSP/1.0 302 Found", 0, "Location: rtsp://127.0.0.1:8554/other");
        assertTrue(sent().startsWith("DESCRIBE rtsp://127.0.0.1:8554/other "));
        feed("RTSP/1.0 302 Found", 1);
        assertEquals(List.of("Redirection without new location."), errors);
        // 461 to a UDP SETUP, to a TCP one; SETUP 200 without Session; other statuses
        for (int i = 0; i < 4; i++) {
            udp = i == 0;
            start();
            feed(OK, 0);
            if (i == 3) {
                feed("RTSP/1.0 404 No", 1);
            } else {
                describe(1);
                feed(i < 2 ? "RTSP/1.0 461 No" : OK, 2, "Transport: x");
            }
            assertEquals(1, errors.size());
            assertEquals(i == 0 ? UnsupportedTransportException.class : StreamingException.class, cause.getClass());
        }
        assertEquals("DESCRIBE 404", cause.getMessage());
        // unknown, repeated CSeq
        start();
        feed(OK, 0);
        sent();
        feed(OK, 0);
        feed("RTSP/1.0 404 No", 9);
        assertEquals("", sent());
        assertEquals(List.of(), errors);
        // server request
        feed("GET_PARAMETER " + U + " RTSP/1.0", 7);
        s = sent();
        assertTrue(s, s.startsWith("RTSP/1.0 405 Method Not Allowed\r\n") && s.contains("CSeq: 7\r\n"));
        assertEquals(8, client.messageSender.number);
        // Range
        TimeRange r = TimeRange.parse("npt=10.5-20");
        assertEquals(10500, r.start);
        assertEquals(20000, r.end);
        r = TimeRange.parse("npt=now-");
        assertEquals(0, r.start);
        assertEquals(StreamingClient.TIME_UNSET, r.end);
        assertEquals(StreamingClient.TIME_UNSET, TimeRange.DEFAULT.end);
        assertThrows(MalformedMessageException.class, () -> TimeRange.parse("smpte=1-2"));
    }
}
