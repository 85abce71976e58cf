package unnamed;

import android.net.Uri;
import android.util.SparseArray;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Locale;

/**
 * An RTSP 1.0 client session. The caller sends OPTIONS through messageSender and runs
 * TaskDispatcher kind 23 with a ClientMessageHandler for each message received; the client then
 * describes, sets up every track and plays. States: -1 before setup, 0 from DESCRIBE's answer (or a
 * redirect) until a SETUP succeeds, 1 ready, 2 playing.
 */
public final class StreamingClient {
    public static final long TIME_UNSET = -9223372036854775807L;

    public interface PlaybackListener {
        void onPlaybackStarted(long startPositionUs, ImmutableList<RtpInfoReader> trackTiming);

        /** The Transport header of a track's SETUP: RTP over the RTSP connection by default. */
        default String transport(int track) {
            return "RTP/AVP/TCP;unicast;interleaved=" + 2 * track + "-" + (2 * track + 1);
        }
    }

    public final SessionListener sessionListener;
    public final PlaybackListener playbackListener;
    public final StreamWriter messageChannel;
    public final MessageExchange messageSender = new MessageExchange(0, null, this);
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public final String userAgent = "RTSP client (" + PlatformUtil.deviceDescription + ")";
    public Uri uri;
    public UserCredentials credentials;
    public AuthInfo authInfo;
    public boolean hasRetriedAuth;
    public String sessionId;
    public long sessionTimeoutMs = 60_000;
    public int state = -1;
    public KeepAliveMonitor keepAliveMonitor;
    public long pendingSeekPositionUs = TIME_UNSET;
    public ImmutableList<Uri> tracks = ImmutableList.of();
    public int tracksSetUp;

    public StreamingClient(Uri uri, SessionListener sessionListener, PlaybackListener playbackListener, StreamWriter messageChannel) {
        this.uri = uri;
        this.credentials = MessageParsing.parseCredentials(uri);
        this.sessionListener = sessionListener;
        this.playbackListener = playbackListener;
        this.messageChannel = messageChannel;
    }

    public static void fail(StreamingClient client, StreamingException e) {
        client.sessionListener.onSessionError(e.getMessage(), e);
    }

    /** Sends SETUP for the next track without one, or PLAY once every track has one. */
    public void continueSetup() {
        if (tracksSetUp < tracks.size()) {
            int track = tracksSetUp++;
            String transport = playbackListener.transport(track);
            send(10, ImmutableMap.of("Transport", transport), tracks.get(track));
        } else {
            play(0);
        }
    }

    /** Pauses a playing session; once paused it plays again from the position. */
    public void seekTo(long positionUs) {
        pendingSeekPositionUs = positionUs;
        send(5, ImmutableMap.of(), uri);
    }

    void play(long positionUs) {
        String range = String.format(Locale.US, "npt=%.3f-", positionUs / 1_000_000.0);
        send(6, ImmutableMap.of("Range", range), uri);
    }

    private void send(int method, ImmutableMap<String, String> extraHeaders, Uri requestUri) {
        messageSender.send(messageSender.buildRequest(method, sessionId, extraHeaders, requestUri));
    }
}
