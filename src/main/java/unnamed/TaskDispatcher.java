/*
 * Runs one of many small jobs, chosen by an integer kind, on whatever thread executes it. The
 * target and payload objects are cast in run() to the types the chosen branch expects, so a kind
 * paired with objects of other types fails with ClassCastException when the job runs. The branches
 * answer method-channel results, record audio and end speech sessions, save a window capture as a
 * JPEG, forward barcode, camera and media-metrics data, and classify the active network. They also
 * handle one parsed RTSP message through handleReceivedMessage(), write bytes, and wrap runnables
 * with a latch or a thread-local flag. The instance holds only its three final fields; all other
 * state it touches belongs to the target objects.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioRecord;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.PixelCopy;
import android.view.Surface;

import cn.rmall.rmall.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 each have a case, and any other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * What this holds depends on kind, and the roles are not fixed: kind 4 keeps the MethodResult
     * here, kind 1 keeps it in target, and kind 12 keeps the handler here and the event in target.
     */
    public final Object payload;
    public final Object target;

    /**
     * Generic constructor. No check ties kind to the runtime types of target and payload, so the
     * caller must pair them exactly as the matching case in run() casts them.
     */
    public TaskDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Always builds a kind 24 job, which writes data to the writer's output stream.
     */
    public TaskDispatcher(StreamWriter writer, byte[] data, List list) {
        this.kind = 24;
        this.target = writer;
        this.payload = data;
    }

    /**
     * Always builds a kind 4 job: capture the activity's window and answer result with a map.
     */
    public TaskDispatcher(MethodResult result, MainActivity activity) {
        this.kind = 4;
        this.payload = result;
        this.target = activity;
    }

    /* Handles one received message: either a response to a pending request or a request from the server. */
    private void handleReceivedMessage() {
        // Target is the message handler and payload is one message already split into lines. The
        // first line decides the path: a status line means a response to one of the client's
        // requests, and anything else is treated as a request from the server.
        ClientMessageHandler handler = (ClientMessageHandler) this.target;
        ImmutableList lines = (ImmutableList) this.payload;
        StreamingClient client = (StreamingClient) handler.client;
        client.getClass();
        MessageExchange sender = client.messageSender;
        SparseArray pendingRequests = client.pendingRequests;
        Pattern statusLine = MessageParsing.STATUS_LINE;
        // If this does not match, the request path below requires REQUEST_LINE to match instead,
        // or checkArgument throws IllegalArgumentException out of run().
        if (statusLine.matcher((CharSequence) lines.get(0)).matches()) {
            Matcher matcher = statusLine.matcher((CharSequence) lines.get(0));
            Preconditions.checkArgument(matcher.matches());
            String statusGroup = matcher.group(1);
            statusGroup.getClass();
            int status = Integer.parseInt(statusGroup);
            // Headers end at the first empty line. indexOf returns -1 when there is none and 0
            // when the first line is empty, and both fail the check. For lines [status, "CSeq: 3",
            // "", "v=0"], blankLine is 2, the header sublist is index 1 only, and the body is
            // "v=0".
            int blankLine = lines.indexOf("");
            Preconditions.checkArgument(blankLine > 0);
            List headerLines = lines.subList(1, blankLine);
            HeadersBuilder headersBuilder = new HeadersBuilder(12);
            headersBuilder.addLines(headerLines);
            MessageHeaders headers = new MessageHeaders(headersBuilder);
            Joiner joiner = Joiner.on(MessageParsing.LINE_SEPARATOR);
            // The body joins every line after the blank line with LINE_SEPARATOR and is empty when
            // nothing follows.
            String body = joiner.join(lines.subList(blankLine + 1, lines.size()));
            // A response without CSeq makes getClass() throw NullPointerException, and a
            // non-numeric one makes parseInt throw NumberFormatException. Both happen before the
            // try block, so neither goes through StreamingClient.fail.
            String cseqHeader = headers.get("CSeq");
            cseqHeader.getClass();
            int cseq = Integer.parseInt(cseqHeader);
            SessionListener sessionListener = client.sessionListener;
            // Responses are matched to requests by CSeq. An unknown CSeq, or a second response to
            // the same one after the entry is removed, reaches the final return with no effect.
            PendingRequest request = (PendingRequest) pendingRequests.get(cseq);
            if (request != null) {
                pendingRequests.remove(cseq);
                int method = request.method;
                try {
                    // Dispatch on a 200 response follows the stored request's method code. The
                    // listed codes need no follow-up, and an unknown code throws
                    // IllegalStateException, which neither catch below handles.
                    if (status == 200) {
                        switch (method) {
                            case 1:
                            case 3:
                            case 7:
                            case 8:
                            case 9:
                            case 11:
                            case 12:
                                return;
                            case 2:
                                // Parses the body as a session description and hands it, with the
                                // headers, to the handler.
                                handler.handleDescribeResponse(new ClientMessageHandler(4, headers, SessionDescriptionReader.parse(body)));
                                return;
                            case 4: {
                                // Reads the methods the server lists in Public. When a keep-alive
                                // monitor already exists the response is only consumed. Otherwise
                                // method 2 is sent with Accept: application/sdp if the list is
                                // empty or contains 2, and a list without 2 reports a session
                                // error.
                                ImmutableList publicMethods = ImmutableList.copyOf(MessageParsing.parsePublicHeader(headers.get("Public")));
                                if (client.keepAliveMonitor != null) {
                                    return;
                                }
                                if (publicMethods.isEmpty() || publicMethods.contains(2)) {
                                    sender.getClass();
                                    sender.send(sender.buildRequest(2, client.sessionId, ImmutableMap.of("Accept", "application/sdp"), client.uri));
                                    return;
                                }
                                sessionListener.onSessionError("DESCRIBE not supported.", null);
                                return;
                            }
                            case 5:
                                handler.handlePauseResponse();
                                return;
                            case 6: {
                                String rangeHeader = headers.get("Range");
                                // A missing Range header uses TimeRange.DEFAULT. A malformed
                                // RTP-Info header is not fatal and only leaves the timing list
                                // empty.
                                TimeRange range = rangeHeader == null ? TimeRange.DEFAULT : TimeRange.parse(rangeHeader);
                                ImmutableList timing;
                                try {
                                    String rtpInfoHeader = headers.get("RTP-Info");
                                    timing = rtpInfoHeader == null ? ImmutableList.of() : RtpInfoReader.parse(client.uri, rtpInfoHeader);
                                } catch (MalformedMessageException e) {
                                    timing = ImmutableList.of();
                                }
                                ImmutableList timingList = ImmutableList.copyOf(timing);
                                int state = client.state;
                                // This response is accepted only in state 1, which case 10 sets,
                                // or state 2, which is set here; any other state throws
                                // IllegalStateException. That makes case 10 the required step
                                // before this one.
                                Preconditions.checkState(state == 1 || state == 2);
                                client.state = 2;
                                if (client.keepAliveMonitor == null) {
                                    // Only the first such response creates the keep-alive monitor,
                                    // posted after half the session timeout stored by case 10: a
                                    // 60000 ms timeout gives a first run after 30000 ms. The
                                    // started flag stops the same monitor from being posted twice.
                                    long delay = client.sessionTimeoutMs / 2;
                                    KeepAliveMonitor monitor = new KeepAliveMonitor(client, delay);
                                    client.keepAliveMonitor = monitor;
                                    if (!monitor.started) {
                                        monitor.started = true;
                                        monitor.handler.postDelayed(monitor, delay);
                                    }
                                }
                                // The pending seek is cleared before the listener hears the
                                // converted range start, so the listener sees it already unset.
                                client.pendingSeekPositionUs = StreamingClient.TIME_UNSET;
                                client.playbackListener.onPlaybackStarted(PlatformUtil.convertTime(range.start), timingList);
                                return;
                            }
                            case 10: {
                                String sessionHeader = headers.get("Session");
                                String transportHeader = headers.get("Transport");
                                // Both headers are required. The exception thrown here is caught
                                // below and ends the session through StreamingClient.fail.
                                if (sessionHeader == null || transportHeader == null) {
                                    throw MalformedMessageException.create("Missing mandatory session or transport header", null);
                                }
                                SessionHeader session = MessageParsing.parseSession(sessionHeader);
                                // Any state except -1 becomes 1. The session id and timeout stored
                                // here are used by later requests and by the keep-alive delay in
                                // case 6, and continueSetup() then moves on to the next step.
                                Preconditions.checkState(client.state != -1);
                                client.state = 1;
                                client.sessionId = session.id;
                                client.sessionTimeoutMs = session.timeoutMs;
                                client.continueSetup();
                                return;
                            }
                            default:
                                throw new IllegalStateException();
                        }
                    } else if (status != 401) {
                        // A 461 reply to method 10 whose Transport header lacks "TCP" fails with
                        // UnsupportedTransportException, which lets the client tell that case
                        // apart from other failures; every other 461 fails with
                        // StreamingException. A request without a Transport header throws
                        // NullPointerException here, which the catches do not cover.
                        if (status == 461) {
                            String failureText = MessageParsing.methodName(method) + " " + status;
                            String transport = request.headers.get("Transport");
                            transport.getClass();
                            StreamingClient.fail(client, (method == 10 && !transport.contains("TCP")) ? new UnsupportedTransportException(failureText) : new StreamingException(failureText));
                            return;
                        } else if (status != 301 && status != 302) {
                            StreamingClient.fail(client, new StreamingException(MessageParsing.methodName(method) + " " + status));
                            return;
                        } else {
                            // For a redirect the state falls back to 0 unless it is -1. The
                            // Location URI replaces client.uri, credentials taken from it replace
                            // the stored ones only when present, and method 2 is sent again to the
                            // new URI.
                            if (client.state != -1) {
                                client.state = 0;
                            }
                            String location = headers.get("Location");
                            if (location == null) {
                                sessionListener.onSessionError("Redirection without new location.", null);
                                return;
                            }
                            Uri redirectUri = Uri.parse(location);
                            client.uri = redirectUri;
                            UserCredentials credentials = MessageParsing.parseCredentials(redirectUri);
                            if (credentials != null) {
                                client.credentials = credentials;
                            }
                            sender.getClass();
                            sender.send(sender.buildRequest(2, client.sessionId, ImmutableMap.of("Accept", "application/sdp"), client.uri));
                            return;
                        }
                    } else {
                        // One authenticated retry is allowed, and only when credentials exist.
                        // hasRetriedAuth is set after the retry, so a second 401 skips this block
                        // and ends in fail instead of retrying again.
                        if (client.credentials != null && !client.hasRetriedAuth) {
                            // The header map is keyed by canonical names, so the lookup has to go
                            // through canonicalName.
                            ImmutableList challenges = headers.headerMap.get(MessageHeaders.canonicalName("WWW-Authenticate"));
                            if (!challenges.isEmpty()) {
                                // Prefer the challenge whose scheme is 2; otherwise the last one parsed is used.
                                for (int index = 0; index < challenges.size(); index++) {
                                    client.authInfo = MessageParsing.parseAuthenticateHeader((String) challenges.get(index));
                                    if (client.authInfo.authScheme == 2) {
                                        break;
                                    }
                                }
                                sender.retryLastRequest();
                                client.hasRetriedAuth = true;
                                return;
                            }
                            // A 401 that would be retried but has no challenge is treated as
                            // malformed and ends in the catch below.
                            throw MalformedMessageException.create("Missing WWW-Authenticate header in a 401 response.", null);
                        }
                        StreamingClient.fail(client, new StreamingException(MessageParsing.methodName(method) + " " + status));
                        return;
                    }
                } catch (MalformedMessageException e) {
                    StreamingClient.fail(client, new StreamingException(e));
                } catch (IllegalArgumentException e) {
                    StreamingClient.fail(client, new StreamingException(e));
                }
            }
            return;
        }
        // The request line must match, and its method and URI are checked by parsing them. The
        // CSeq is what the reply depends on.
        Matcher matcher = MessageParsing.REQUEST_LINE.matcher((CharSequence) lines.get(0));
        Preconditions.checkArgument(matcher.matches());
        String methodGroup = matcher.group(1);
        methodGroup.getClass();
        MessageParsing.parseMethod(methodGroup);
        String uriGroup = matcher.group(2);
        uriGroup.getClass();
        Uri.parse(uriGroup);
        int blankLine = lines.indexOf("");
        Preconditions.checkArgument(blankLine > 0);
        List headerLines = lines.subList(1, blankLine);
        HeadersBuilder headersBuilder = new HeadersBuilder(12);
        headersBuilder.addLines(headerLines);
        MessageHeaders requestHeaders = new MessageHeaders(headersBuilder);
        Joiner joiner = Joiner.on(MessageParsing.LINE_SEPARATOR);
        joiner.join(lines.subList(blankLine + 1, lines.size()));
        String cseqHeader = requestHeaders.get("CSeq");
        cseqHeader.getClass();
        // The server's CSeq is echoed in the reply and also advances the client's counter at the
        // end.
        int cseq = Integer.parseInt(cseqHeader);
        // Requests from the server are answered with 405 Method Not Allowed.
        StreamingClient owner = (StreamingClient) sender.second;
        // The reply carries the client's user agent, session id and the echoed CSeq, with status
        // 405 and an empty body.
        HeadersBuilder responseHeadersBuilder = new HeadersBuilder(owner.userAgent, owner.sessionId, cseq);
        MessageExchange response = new MessageExchange(405, new MessageHeaders(responseHeadersBuilder), "");
        MessageHeaders responseHeaders = (MessageHeaders) response.first;
        int code = response.number;
        Preconditions.checkArgument(responseHeaders.get("CSeq") != null);
        // Maps the status code to its reason phrase. For the 405 built above, the phrase is
        // "Method Not Allowed".
        ImmutableList.Builder builder = ImmutableList.builderWithExpectedSize(4);
        String reason;
        if (code == 200) {
            reason = "OK";
        } else if (code == 461) {
            reason = "Unsupported Transport";
        } else if (code == 500) {
            reason = "Internal Server Error";
        } else if (code == 505) {
            reason = "RTSP Version Not Supported";
        } else {
            switch (code) {
                case 301:
                    reason = "Move Permanently";
                    break;
                case 302:
                    reason = "Move Temporarily";
                    break;
                case 400:
                    reason = "Bad Request";
                    break;
                case 401:
                    reason = "Unauthorized";
                    break;
                case 404:
                    reason = "Not Found";
                    break;
                case 405:
                    reason = "Method Not Allowed";
                    break;
                case 454:
                    reason = "Session Not Found";
                    break;
                case 455:
                    reason = "Method Not Valid In This State";
                    break;
                case 456:
                    reason = "Header Field Not Valid";
                    break;
                case 457:
                    reason = "Invalid Range";
                    break;
                // For a code without a phrase, Guard.fail() is called and reason stays null, which
                // makes message null.
                default:
                    Guard.fail();
                    reason = null;
                    break;
            }
        }
        ImmutableList message;
        if (reason == null) {
            message = null;
        } else {
            // The reply is built as the status line, one "name: value" line for every value of
            // every header in multimap key order, an empty line, then the body. With the empty
            // body, the last two lines are both empty.
            builder.add("RTSP/1.0 " + code + " " + reason);
            ImmutableListMultimap headerMap = responseHeaders.headerMap;
            Iterator iterator = headerMap.keySet().iterator();
            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                ImmutableList values = headerMap.get(name);
                for (int index = 0; index < values.size(); index++) {
                    builder.add(String.format(Locale.US, "%s: %s", name, values.get(index)));
                }
            }
            builder.add("");
            builder.add((String) response.second);
            message = builder.build();
        }
        owner.messageChannel.send(message);
        // Raises sender.number to at least one past the server's CSeq. A number of 3 with server
        // CSeq 7 becomes 8, and a number of 10 stays 10.
        int current = sender.number;
        cseq++;
        sender.number = Math.max(current, cseq);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                SpeechRecognizer speechRecognizer = (SpeechRecognizer) this.payload;
                // Acts only if this recognizer is still the activity's current one, so a job
                // queued for a replaced recognizer does nothing.
                if (activity.speechRecognizer == speechRecognizer) {
                    if (!activity.speechStopped) {
                        activity.speechStopped = true;
                    }
                    activity.finishSpeech();
                }
                return;
            }
            case 1: {
                MethodResult result = (MethodResult) this.target;
                String text = (String) this.payload;
                result.success(text);
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.target;
                AudioRecord audioRecord = (AudioRecord) this.payload;
                // The loop reads while the activity still holds this AudioRecord, so replacing or
                // clearing activity.audioRecord ends it after the current read returns. A throw
                // from read ends it silently, and zero or negative results are skipped.
                byte[] buffer = new byte[4096];
                while (activity.audioRecord == audioRecord) {
                    int read;
                    try {
                        read = audioRecord.read(buffer, 0, 4096);
                    } catch (Exception e) {
                        return;
                    }
                    if (read > 0) {
                        synchronized (activity.audioChunks) {
                            // The buffer is reused, so each chunk is copied to the length read: a
                            // read of 1000 stores a 1000-byte array. The list and the byte count
                            // change under one lock so they stay consistent.
                            activity.audioChunks.add(Arrays.copyOf(buffer, read));
                            activity.audioByteCount += read;
                        }
                    }
                }
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) this.target;
                String shortcut = (String) this.payload;
                ChannelInvoker invoker = activity.channelInvoker;
                // The shortcut reaches the channel only if an invoker is set; otherwise it is
                // dropped.
                if (invoker != null) {
                    invoker.invoke("shortcut", shortcut, null);
                    return;
                }
                return;
            }
            case 4: {
                MethodResult result = (MethodResult) this.payload;
                MainActivity activity = (MainActivity) this.target;
                activity.getClass();
                Map outcome;
                // Captures the window into a JPEG file in the cache directory.
                try {
                    AtomicReference reference = new AtomicReference<>(null);
                    CountDownLatch latch = new CountDownLatch(1);
                    // A decor view of width or height 0 makes createBitmap throw. The outer catch
                    // turns that into a failure map carrying the exception's message.
                    Bitmap destination = Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(),
                            activity.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
                    // The callback comes on its own thread: this one (the UI thread) is blocked in
                    // the await below.
                    HandlerThread copyThread = new HandlerThread("capture");
                    copyThread.start();
                    PixelCopy.request(activity.getWindow(), destination, new PixelCopyListener(reference, destination, latch),
                            new Handler(copyThread.getLooper()));
                    // The await result is not checked. After a 2-second timeout or a failed copy
                    // the reference is still null, which gives the failure map.
                    latch.await(2L, TimeUnit.SECONDS);
                    // The copy thread is stopped whether or not the latch was released in time.
                    copyThread.quitSafely();
                    Bitmap captured = (Bitmap) reference.get();
                    // A missing or zero-sized capture frees the destination bitmap and reports a
                    // failure map with ok false and an err text.
                    if (captured == null || captured.getWidth() == 0 || captured.getHeight() == 0) {
                        try {
                            destination.recycle();
                        } catch (Exception ignored) {
                        }
                        outcome = MapsKt.mapOf(new Pair("ok", Boolean.FALSE), new Pair("err", "截屏失败,可手动从相册选"));
                    } else {
                        // Each capture gets a new name from the current time in milliseconds and
                        // is written as a JPEG at quality 85. Write errors reach the outer catch,
                        // and try-with-resources closes the stream either way.
                        File file = new File(activity.getCacheDir(), "shopapp-shot-" + System.currentTimeMillis() + ".jpg");
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            captured.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                        }
                        outcome = MapsKt.mapOf(new Pair("ok", Boolean.TRUE), new Pair("path", file.getAbsolutePath()));
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    outcome = MapsKt.mapOf(new Pair("ok", Boolean.FALSE), new Pair("err", message == null ? "截屏异常" : message));
                }
                // Every path that throws an Exception, including an interrupted await, still gets
                // here, so result.success is called once with a map that has ok and either path or
                // err.
                result.success(outcome);
                return;
            }
            case 5: {
                FormatProcessor processor = (FormatProcessor) this.target;
                TrackFormat format = (TrackFormat) this.payload;
                // Processes the format with the processor's own selector and stores the outcome as
                // latestResult, replacing any earlier one.
                processor.latestResult.set(processor.process(format, processor.selector, 0));
                return;
            }
            case 6: {
                MetricsReporter reporter = (MetricsReporter) this.target;
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) this.payload;
                // Kinds 6 to 10 each forward one kind of media metrics event to the reporter's
                // playback session unchanged.
                reporter.playbackSession.reportTrackChangeEvent(trackChangeEvent);
                return;
            }
            case 7: {
                MetricsReporter reporter = (MetricsReporter) this.target;
                NetworkEvent networkEvent = (NetworkEvent) this.payload;
                reporter.playbackSession.reportNetworkEvent(networkEvent);
                return;
            }
            case 8: {
                MetricsReporter reporter = (MetricsReporter) this.target;
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) this.payload;
                reporter.playbackSession.reportPlaybackErrorEvent(playbackErrorEvent);
                return;
            }
            case 9: {
                MetricsReporter reporter = (MetricsReporter) this.target;
                PlaybackMetrics playbackMetrics = (PlaybackMetrics) this.payload;
                reporter.playbackSession.reportPlaybackMetrics(playbackMetrics);
                return;
            }
            case 10: {
                MetricsReporter reporter = (MetricsReporter) this.target;
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) this.payload;
                reporter.playbackSession.reportPlaybackStateEvent(playbackStateEvent);
                return;
            }
            case 11:
                ((ValueConsumer) this.target).accept((ConsumedValue) this.payload);
                return;
            case 12: {
                HandledEvent event = (HandledEvent) this.target;
                ((EventHandler) this.payload).handle(event);
                return;
            }
            case 13: {
                Surface surface = (Surface) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.payload;
                // The Surface is released before the SurfaceTexture it draws into.
                surface.release();
                surfaceTexture.release();
                return;
            }
            case 14: {
                BarcodeScanner scanner = (BarcodeScanner) this.target;
                List barcodes = (List) this.payload;
                // The pending call is answered at most once, and pendingResult is cleared even
                // when it was already null, so a later result for the same call finds nothing to
                // answer.
                MethodResult pending = scanner.pendingResult;
                if (pending != null) {
                    Map result = MapsKt.mapOf(new Pair("name", "barcode"), new Pair("data", barcodes));
                    pending.success(result);
                }
                scanner.pendingResult = null;
                return;
            }
            case 15: {
                BarcodeScanner scanner = (BarcodeScanner) this.target;
                String errorMessage = (String) this.payload;
                MethodResult pending = scanner.pendingResult;
                if (pending != null) {
                    // Same one-shot rule as kind 14, but as an error carrying the given message.
                    pending.error("MOBILE_SCANNER_BARCODE_ERROR", errorMessage, null);
                }
                scanner.pendingResult = null;
                return;
            }
            case 16: {
                MethodResult result = (MethodResult) this.target;
                CameraStartInfo info = (CameraStartInfo) this.payload;
                // Size is a nested map with width and height; every other value sits at the top
                // level of the map returned to the caller.
                Map startResult = MapsKt.mapOf(new Pair("textureId", info.textureId), new Pair("size", MapsKt.mapOf(new Pair("width", info.width), new Pair("height", info.height))), new Pair("naturalDeviceOrientation", info.naturalDeviceOrientation), new Pair("handlesCropAndRotation", info.handlesCropAndRotation), new Pair("sensorOrientation", info.sensorOrientation), new Pair("currentTorchState", info.currentTorchState), new Pair("numberOfCameras", info.numberOfCameras), new Pair("cameraDirection", info.cameraDirection));
                result.success(startResult);
                return;
            }
            case 17: {
                Exception exception = (Exception) this.target;
                MethodResult result = (MethodResult) this.payload;
                // Each known exception type gets its own error code, and any other exception gets
                // the generic code. The instanceof order only matters if one of these types
                // extends another.
                if (exception instanceof AlreadyStartedException) {
                    result.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                    return;
                } else if (exception instanceof CameraOpenException) {
                    result.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                    return;
                } else if (exception instanceof NoCameraException) {
                    result.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                    return;
                } else {
                    result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                    return;
                }
            }
            case 18: {
                NetworkTypeObserver observer = (NetworkTypeObserver) this.target;
                Context context = (Context) this.payload;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                ConnectivityReceiver receiver = new ConnectivityReceiver(1, observer);
                // Each run registers a new receiver, built as kind 1 around this observer, for
                // connectivity-change broadcasts on the given context.
                context.registerReceiver(receiver, intentFilter);
                return;
            }
            case 19: {
                ConnectivityReceiver receiver = (ConnectivityReceiver) this.target;
                Context context = (Context) this.payload;
                NetworkTypeObserver observer = (NetworkTypeObserver) receiver.observer;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Maps the active connection to the observer's network type codes.
                int networkType = 0;
                // The codes are: 0 with no ConnectivityManager, on SecurityException, or for NR
                // before API 29; 1 when disconnected; 2 for Wi-Fi and IWLAN; 3 for GPRS and EDGE;
                // 4 for the listed older mobile subtypes; 5 for LTE and WiMAX; 6 for other mobile
                // subtypes; 7 for Ethernet; 8 for any other type; 9 for NR.
                detect:
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo;
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        // The labeled break leaves networkType at 0.
                        break detect;
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        networkType = 1;
                    } else {
                        int type = activeNetworkInfo.getType();
                        if (type == ConnectivityManager.TYPE_WIFI) {
                            networkType = 2;
                        } else if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_MOBILE_DUN
                                || type == ConnectivityManager.TYPE_MOBILE_HIPRI) {
                            switch (activeNetworkInfo.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                    networkType = 3;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                    networkType = 4;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    networkType = 5;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_IWLAN:
                                    networkType = 2;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_NR:
                                    // Subtype NR maps to 9 only on API 29 and later; on earlier
                                    // versions the type stays 0.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        networkType = 9;
                                    }
                                    break;
                                default:
                                    networkType = 6;
                                    break;
                            }
                        } else if (type == ConnectivityManager.TYPE_WIMAX) {
                            networkType = 5;
                        } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                            networkType = 7;
                        } else {
                            networkType = 8;
                        }
                    }
                }
                // On API 31 and later a code of 5 is not reported here. A display-info callback is
                // registered on the observer's executor and unregistered at once, and the branch
                // returns without calling updateNetworkType. If either call throws
                // RuntimeException, 5 is reported below instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        telephonyManager.getClass();
                        DisplayInfoCallback callback = new DisplayInfoCallback(observer);
                        telephonyManager.registerTelephonyCallback(observer.executor, callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                        return;
                    } catch (RuntimeException e) {
                        networkType = 5;
                    }
                }
                observer.updateNetworkType(networkType);
                return;
            }
            case 20:
                ((ResultTarget) this.target).deliver((DeliveredResult) this.payload);
                return;
            case 21:
                ((PlayerHost) this.target).onUpdate((PlayerUpdate) this.payload);
                return;
            case 22:
                ((FontCallback) this.target).onFontLoaded((Typeface) this.payload);
                return;
            case 23:
                handleReceivedMessage();
                return;
            case 24: {
                StreamWriter writer = (StreamWriter) this.target;
                byte[] data = (byte[]) this.payload;
                writer.getClass();
                try {
                    // Write failures are swallowed, and the stream is left open.
                    writer.output.write(data);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 25: {
                ResultSource source = (ResultSource) this.target;
                ((ResultConsumer) ((AtomicReference) this.payload).get()).accept(new ResultEvent(source));
                return;
            }
            case 26: {
                DataHolder first = (DataHolder) this.target;
                DataHolder second = (DataHolder) this.payload;
                // Values are validated first then second, and an exception from the first skips
                // the second.
                Validation.validate((StoredValue) first.value);
                Validation.validate((StoredValue) second.value);
                return;
            }
            case 27: {
                BlockingTask task = (BlockingTask) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.payload;
                try {
                    // The latch is counted down in finally, so a waiting thread is released even
                    // when the task throws.
                    task.run();
                    return;
                } finally {
                    countDownLatch.countDown();
                }
            }
            case 28: {
                MarkedExecutor executor = (MarkedExecutor) this.target;
                Runnable runnable = (Runnable) this.payload;
                ThreadLocal<Boolean> threadLocal = executor.runningFlag;
                // The flag is TRUE on this thread only while the runnable runs. remove(), rather
                // than setting FALSE, leaves no value behind on a pooled thread.
                threadLocal.set(Boolean.TRUE);
                try {
                    runnable.run();
                    return;
                } finally {
                    threadLocal.remove();
                }
            }
            default: {
                // Any kind without its own case posts the item to the listener list of the wrapped
                // component's owner.
                ComponentWrapper wrapper = (ComponentWrapper) this.target;
                DispatchItem item = (DispatchItem) this.payload;
                ComponentState component = wrapper.component;
                EventPoster.post(component.owner.listenerList, item);
                return;
            }
        }
    }
}
