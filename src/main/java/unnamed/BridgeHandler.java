/*
 * Routes many unrelated callbacks through one class. Each instance holds a kind number and a
 * target object, and each interface method casts target to the type it needs; some methods also
 * switch on kind. The constructor's kind and target must therefore match the method that will
 * later be called, or the cast throws ClassCastException. The largest path, onMethodCall, maps
 * platform channel method names onto MainActivity fields and helpers. Each of its branches either
 * replies through MethodResult itself or hands the result to a thread, UI task or delayed task
 * that replies later. The other methods forward playback metrics, camera shutdown, location
 * settings, image and track events.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.speech.SpeechRecognizer;
import android.util.Log;

import cn.rmall.rmall.KeepAliveService;
import cn.rmall.rmall.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.MoreExecutors;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeHandler implements ImageAcquiredListener, KeyEventReply, EventInvoker, AsyncTransform,
        TimedPoster, TimeMapper, TrackInfoFactory, FutureResolver, ListenerRegistry, SuccessListener, CallHandler,
        CompleteListener, FailureListener, VoidTransform {
    /**
     * Selects the branch in applyToTarget, onLocationChanged and launchTask; every other method
     * ignores it. The constructor at 45 always sets 8 and the one at 638 always sets 7; the other
     * two take it from the caller.
     */
    public final int kind;
    /**
     * Cast by each method to the type that method expects, so its real type depends on which
     * interface this instance is handed to.
     */
    public final Object target;

    /**
     * With kind 8, applyToTarget only calls getClass on the message, so a null message throws
     * NullPointerException and any other message is left unchanged.
     */
    public BridgeHandler(EventSource owner, Object target, long timeoutMs) {
        this.kind = 8;
        this.target = target;
    }

    /**
     * Two levels of indirection: target must be another BridgeHandler whose own target is a
     * KeyEventResponder. A null response, or JSON whose "handled" entry is missing or not a
     * boolean, is reported as not handled.
     */
    @Override
    public void onKeyEventResult(Object response) {
        boolean isHandled = false;
        BridgeHandler outer = (BridgeHandler) this.target;
        if (response != null) {
            try {
                isHandled = ((JSONObject) response).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventResponder) outer.target).onResponse(isHandled);
    }

    /**
     * For kinds 5 to 8 the message is a MetricsState that gets updated; for 10 to 14 and any other
     * kind it is a PlayerListener that gets notified with target.
     */
    @Override
    public void applyToTarget(Object message) {
        switch (this.kind) {
            case 5:
                ((MetricsState) message).pendingFormat = (FormatInfo) this.target;
                return;
            case 6:
                MetricsState metrics = (MetricsState) message;
                FrameCounters counters = (FrameCounters) this.target;
                // Counts are added, not replaced: metrics with 2 dropped plus counters with 3
                // dropped gives 5.
                metrics.droppedCount += counters.droppedCount;
                metrics.playedCount += counters.playedCount;
                return;
            case 7:
                MetricsState state = (MetricsState) message;
                state.dataType = ((MediaData) this.target).dataType;
                return;
            case 8:
                ((MetricsState) message).getClass();
                return;
            case 10:
                PlayerListener listener = (PlayerListener) message;
                listener.onInfoChanged((InfoSnapshot) this.target);
                return;
            case 11:
                ((PlayerListener) message).onAttributesChanged((AttributesInfo) this.target);
                return;
            case 12:
                ((PlayerListener) message).onStateChanged((StateInfo) this.target);
                return;
            case 13:
                ((PlayerListener) message).onInfoChanged(((PlaybackHolder) this.target).state.info);
                return;
            case 14:
                ((PlayerListener) message).onParametersChanged((ParameterInfo) this.target);
                return;
            // Any kind not listed above, including 9 or 0, lands here and needs target to be a
            // List.
            default:
                ((PlayerListener) message).onListChanged((List) this.target);
                return;
        }
    }

    /**
     * Target must be a Function1 whose return value is a FutureResult; any other return type fails
     * the cast.
     */
    @Override
    public FutureResult apply(Object input) {
        return (FutureResult) ((Function1) this.target).invoke(input);
    }

    /**
     * Hands the token to TaskScheduler together with the handler held by the target
     * SchedulingHost.
     */
    @Override
    public void postAt(long time, ScheduledTask token) {
        TaskScheduler.schedule(time, token, ((SchedulingHost) this.target).handler);
    }

    /**
     * Kind 20 resolves the SettingsRequest with the pendingResult it already holds. Any other kind
     * passes the argument on as a Location.
     */
    @Override
    public void onLocationChanged(Object location) {
        switch (this.kind) {
            case 20:
                SettingsRequest request = (SettingsRequest) this.target;
                SettingsResponse response = (SettingsResponse) location;
                request.resolve(request.pendingResult);
                return;
            default:
                ((PositionCallback) this.target).onPosition((Location) location);
                return;
        }
    }

    @Override
    public void onAcquired(ImageItem imageInfo) {
        // The count is raised under the tracker's lock, but deliver runs after the lock is
        // released.
        ImageTracker tracker = (ImageTracker) this.target;
        synchronized (tracker.lock) {
            tracker.acquiredCount++;
        }
        tracker.deliver(imageInfo);
    }

    /**
     * Maps microseconds to a sample index as timeUs * sampleRate / 1000000, constrained to 0
     * through totalSamples - 1. At 44100 Hz, 500000 us gives 22050; with only 10000 samples the
     * result becomes 9999.
     */
    @Override
    public long timeToFrame(long timeUs) {
        StreamInfo info = (StreamInfo) this.target;
        return MathUtil.constrain(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L);
    }

    /**
     * Makes one TrackCandidate per index of the group, pairing index i with subTrackIndices[i].
     * The array needs at least trackGroup.length entries, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public ImmutableList buildEntries(int trackId, TrackGroupInfo trackGroup, int[] subTrackIndices) {
        TrackSelectionHost host = (TrackSelectionHost) this.target;
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int index = 0; index < trackGroup.length; index++) {
            builder.add(new TrackCandidate(trackId, trackGroup, index, host, subTrackIndices[index]));
        }
        return builder.build();
    }

    /**
     * Passes the callback straight to the target registry.
     */
    @Override
    public void addListener(UpdateCallback callback) {
        ((ListenerRegistry) this.target).addListener(callback);
    }

    /**
     * Kind 0 ties completion to a Job; kind 2 stores the completer in a CameraRegistry; any other
     * kind shuts down a CameraRuntime. The returned string is only a label for the future.
     */
    @Override
    public Object launchTask(FutureCompleter cause) {
        switch (this.kind) {
            case 0:
                ((Job) this.target).invokeOnCompletion(new CallbackFunction(1, cause));
                return "Job.asListenableFuture";
            case 2:
                CameraRegistry registry = (CameraRegistry) this.target;
                synchronized (registry.lock) {
                    registry.deinitCompleter = cause;
                }
                return "CameraRepository-deinit";
            default:
                // Stops the worker, resets the orientation tracker, releases every camera, then
                // waits on the registry's deinit future before notifying the cause.
                CameraRuntime runtime = (CameraRuntime) this.target;
                runtime.worker.shutdown();
                // The tracker is only touched when it already exists, so shutdown does not create
                // one just to disable it.
                if (runtime.orientationTracker.isInitialized()) {
                    OrientationTracker tracker = (OrientationTracker) runtime.orientationTracker.getValue();
                    synchronized (tracker.lock) {
                        tracker.orientationListener.disable();
                        tracker.listeners.clear();
                        tracker.lastRotation = -1;
                    }
                }
                CameraRegistry cameraRegistry = runtime.cameraRegistry;
                FutureResult deinitFuture;
                synchronized (cameraRegistry.lock) {
                    // With no cameras, an existing deinitFuture is reused, or an immediate null
                    // future is used. Otherwise one deinitFuture is created the first time and
                    // reused by later shutdowns.
                    boolean empty = cameraRegistry.cameras.isEmpty();
                    deinitFuture = cameraRegistry.deinitFuture;
                    if (empty) {
                        if (deinitFuture == null) {
                            deinitFuture = ImmediateFuture.NULL_FUTURE;
                        }
                    } else {
                        if (deinitFuture == null) {
                            // The kind 2 BridgeHandler lets FutureAdapter reach the kind 2 branch
                            // above, which stores the completer.
                            deinitFuture = FutureAdapter.getFuture(new BridgeHandler(2, cameraRegistry));
                            cameraRegistry.deinitFuture = deinitFuture;
                        }
                        // Cameras are copied to releasingCameras before the map is cleared. Each
                        // release gets a kind 14 CallbackRunnable that runs on the thread
                        // finishing that release.
                        cameraRegistry.releasingCameras.addAll(cameraRegistry.cameras.values());
                        for (CameraHandle camera : cameraRegistry.cameras.values()) {
                            camera.release().addListener(new CallbackRunnable(14, cameraRegistry, camera),
                                    MoreExecutors.directExecutor());
                        }
                        // Cleared inside the lock, so a later call sees an empty registry and
                        // takes the branch for an empty registry.
                        cameraRegistry.cameras.clear();
                    }
                }
                // Once deinit finishes, a kind 16 CallbackRunnable with the runtime and cause runs
                // on the runtime's executor.
                deinitFuture.addListener(new CallbackRunnable(16, runtime, cause), runtime.executor);
                return "CameraX shutdownInternal";
        }
    }

    /**
     * Dispatches on the method name's hash, then confirms with equals, so a name that merely
     * shares a hash breaks out to notImplemented. Any exception escaping a branch becomes error
     * "native" with the exception message.
     */
    @Override
    public void onMethodCall(PlatformCall call, MethodResult result) {
        MainActivity activity = (MainActivity) this.target;
        try {
            String method = call.method;
            switch (method.hashCode()) {
                case -2129566969:
                    // Sets the keep-alive mode to "fg", the same value setKeepBg uses for false.
                    if (method.equals("startKeep")) {
                        KeepAliveStore.setMode(activity, "fg");
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case -1888735685:
                    if (method.equals("playSound")) {
                        String name = (String) call.argument("name");
                        if (name == null) {
                            // A missing name falls back to "a".
                            name = "a";
                        }
                        NotificationUtils.playSound(activity, name);
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case -1593327465:
                    if (method.equals("bgStatus")) {
                        result.success(activity.backgroundStatus());
                        return;
                    }
                    break;
                case -1406334893:
                    // Cleans the names, then writes on a new thread; TempFileWriteTask sends the
                    // reply. Missing arguments default to an empty b64 string, prefix "app-file"
                    // and ext "png".
                    if (method.equals("writeTemp")) {
                        String b64 = (String) call.argument("b64");
                        if (b64 == null) {
                            b64 = "";
                        }
                        String rawPrefix = (String) call.argument("prefix");
                        if (rawPrefix == null) {
                            rawPrefix = "app-file";
                        }
                        // Keeps only ASCII letters, digits, underscore and hyphen, so "../my file"
                        // becomes "myfile".
                        String prefix = Pattern.compile("[^A-Za-z0-9_-]").matcher(rawPrefix).replaceAll("");
                        String rawExt = (String) call.argument("ext");
                        if (rawExt == null) {
                            rawExt = "png";
                        }
                        // Keeps only lowercase letters and digits: "jp.g" becomes "jpg", but "JPG"
                        // becomes empty.
                        String ext = Pattern.compile("[^a-z0-9]").matcher(rawExt).replaceAll("");
                        new Thread(new TempFileWriteTask(b64, activity, prefix, ext, result)).start();
                        return;
                    }
                    break;
                case -1315419101:
                    if (method.equals("exitApp")) {
                        try {
                            // A failure to stop the service is ignored so the task is still
                            // finished and the reply sent.
                            activity.stopService(new Intent(activity, KeepAliveService.class));
                        } catch (Exception ignored) {
                        }
                        activity.finishAndRemoveTask();
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case -1280179009:
                    if (method.equals("pickContact")) {
                        try {
                            Uri contentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                            Intent intent = new Intent("android.intent.action.PICK", contentUri);
                            // The callback is stored before the picker starts, with request code
                            // 43. If starting fails, it is cleared again and the reply is a map
                            // with ok false and a fixed text plus the exception message.
                            activity.contactCallback = new ContactResultCallback(result, 0);
                            activity.startActivityForResult(intent, 43);
                            return;
                        } catch (Exception e) {
                            activity.contactCallback = null;
                            result.success(MapsKt.mapOf(new Pair("ok", Boolean.FALSE),
                                    new Pair("err", "\u672c\u673a\u6253\u4e0d\u5f00\u901a\u8baf\u5f55:" + e.getMessage())));
                            return;
                        }
                    }
                    break;
                case -1272706145:
                    if (method.equals("speechResult")) {
                        Map map = null;
                        // When no speech session is active the reply is null. Otherwise the stored
                        // text is taken once and cleared, and the recognizer is torn down.
                        if (activity.speechActive) {
                            String text = activity.speechText;
                            activity.speechText = null;
                            try {
                                // Cancel and destroy sit in separate try blocks, so destroy still
                                // runs if cancel throws.
                                SpeechRecognizer recognizer = activity.speechRecognizer;
                                if (recognizer != null) {
                                    recognizer.cancel();
                                }
                            } catch (Exception ignored) {
                            }
                            try {
                                SpeechRecognizer recognizer = activity.speechRecognizer;
                                if (recognizer != null) {
                                    recognizer.destroy();
                                }
                            } catch (Exception ignored) {
                            }
                            activity.speechRecognizer = null;
                            activity.speechActive = false;
                            // A session that heard nothing replies with an empty string, not null.
                            map = Collections.singletonMap("text", text != null ? text : "");
                        }
                        result.success(map);
                        return;
                    }
                    break;
                case -493582949:
                    if (method.equals("playUrl")) {
                        String url = (String) call.argument("url");
                        // A missing url becomes an empty string before playUrl is called.
                        if (url == null) {
                            url = "";
                        }
                        String id = (String) call.argument("id");
                        activity.playUrl(url);
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case -361311054:
                    if (method.equals("hasNotifyPermission")) {
                        result.success(activity.hasNotifyPermission());
                        return;
                    }
                    break;
                case -173584430:
                    if (method.equals("hasBatteryExempt")) {
                        // Stays false when the PowerManager call throws.
                        boolean exempt = false;
                        try {
                            exempt = ((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(activity.getPackageName());
                        } catch (Exception ignored) {
                        }
                        result.success(Boolean.valueOf(exempt));
                        return;
                    }
                    break;
                case -139099396:
                    if (method.equals("hasMicPermission")) {
                        // True only when RECORD_AUDIO is currently granted.
                        result.success(Boolean.valueOf(activity.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED));
                        return;
                    }
                    break;
                case 90264309:
                    if (method.equals("bgLogRead")) {
                        result.success(KeepAliveStore.readLog(activity));
                        return;
                    }
                    break;
                case 93650111:
                    if (method.equals("bgLog")) {
                        String msg = (String) call.argument("msg");
                        // A missing message is logged as an empty string.
                        if (msg == null) {
                            msg = "";
                        }
                        KeepAliveStore.appendLog(activity, msg);
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case 163601886:
                    if (method.equals("saveImage")) {
                        String url = (String) call.argument("url");
                        if (url == null) {
                            url = "";
                        }
                        String name = (String) call.argument("name");
                        // A missing name becomes "img-" plus the current time in milliseconds plus
                        // ".jpg". WorkerTask, kind 2, does the work on its own thread and replies.
                        if (name == null) {
                            name = "img-" + System.currentTimeMillis() + ".jpg";
                        }
                        try {
                            new Thread(new WorkerTask(activity, url, name, result, 2)).start();
                            return;
                        } catch (Exception e) {
                            // Only a failure to start the thread is reported here; later failures
                            // are left to WorkerTask.
                            result.error("native", e.getMessage(), null);
                            return;
                        }
                    }
                    break;
                case 346144172:
                    if (method.equals("setKeepBg")) {
                        Boolean bg = (Boolean) call.argument("bg");
                        // A missing bg argument counts as true, so the mode becomes "bg".
                        boolean keepBg = bg != null ? bg.booleanValue() : true;
                        String mode = keepBg ? "bg" : "fg";
                        KeepAliveStore.setMode(activity, mode);
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case 611009540:
                    if (method.equals("speechStop")) {
                        try {
                            // A failure of stopListening is ignored; the delayed task below runs
                            // either way.
                            SpeechRecognizer current = activity.speechRecognizer;
                            if (current != null) {
                                current.stopListening();
                            }
                        } catch (Exception ignored) {
                        }
                        SpeechRecognizer pending = activity.speechRecognizer;
                        // stopListening is tried first. After 1.2 s, TaskDispatcher gets the
                        // recognizer that was current at this call, not whatever the field holds
                        // by then. The reply does not wait for it.
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher(0, activity, pending), 1200L);
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case 677170851:
                    if (method.equals("minimizeApp")) {
                        result.success(activity.minimizeApp());
                        return;
                    }
                    break;
                case 734877683:
                    if (method.equals("recordStop")) {
                        result.success(activity.stopRecording());
                        return;
                    }
                    break;
                case 767011495:
                    if (method.equals("requestNotifyPermission")) {
                        // Asks only on API 33 and above, and only when not yet granted. The reply
                        // is TRUE at once and does not carry the user's answer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (!activity.hasNotifyPermission()) {
                                activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 43);
                            }
                        }
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case 989753484:
                    if (method.equals("seedSeen")) {
                        Integer chat = (Integer) call.argument("chat");
                        // A missing chat count is seeded as 0.
                        int chatCount = chat != null ? chat.intValue() : 0;
                        KeepAliveStore.seedSeen(activity, chatCount);
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case 1306358417:
                    if (method.equals("recordStart")) {
                        result.success(activity.startRecording());
                        return;
                    }
                    break;
                case 1367164459:
                    if (method.equals("recordCancel")) {
                        // Stop and release are guarded separately, so release runs even if stop
                        // throws. The partial file is then deleted, and TRUE is returned even if
                        // nothing was recording.
                        try {
                            AudioRecord recorder = activity.audioRecord;
                            if (recorder != null) {
                                recorder.stop();
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            AudioRecord recorder = activity.audioRecord;
                            if (recorder != null) {
                                recorder.release();
                            }
                        } catch (Exception ignored) {
                        }
                        activity.audioRecord = null;
                        File file = activity.recordFile;
                        if (file != null) {
                            file.delete();
                        }
                        activity.recordFile = null;
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case 1388207201:
                    if (method.equals("setBadge")) {
                        Integer count = (Integer) call.argument("count");
                        int total = count != null ? count.intValue() : 0;
                        Integer chat = (Integer) call.argument("chat");
                        Integer other = (Integer) call.argument("other");
                        // With both chat and other, all three counts are stored and chat seeds the
                        // seen count. For count 5, chat 3 and other 2, the stored values are 3, 2
                        // and 5 and seedSeen gets 3.
                        if (chat != null && other != null) {
                            int chatCount = chat.intValue();
                            int otherCount = other.intValue();
                            activity.getSharedPreferences("rmall_bg", Context.MODE_PRIVATE).edit().putInt("badge_chat", chatCount)
                                    .putInt("badge_other", otherCount).putInt("badge_total", total).apply();
                            KeepAliveStore.seedSeen(activity, chatCount);
                            result.success(NotificationUtils.setBadge(activity, total));
                            return;
                        }
                        // Without both parts only the total is stored, and the total seeds the
                        // seen count; a missing count gives 0.
                        activity.getSharedPreferences("rmall_bg", Context.MODE_PRIVATE).edit().putInt("badge_total", total).apply();
                        KeepAliveStore.seedSeen(activity, total);
                        result.success(NotificationUtils.setBadge(activity, total));
                        return;
                    }
                    break;
                case 1478465737:
                    if (method.equals("openAutoStart")) {
                        activity.openAutoStart();
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case 1714542247:
                    if (method.equals("stopKeep")) {
                        // Clears the saved token and base before stopping the service, so the
                        // session is gone even if stopService throws.
                        KeepAliveStore.saveSession(activity, "", "");
                        try {
                            activity.stopService(new Intent(activity, KeepAliveService.class));
                        } catch (Exception ignored) {
                        }
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case 1714697814:
                    if (method.equals("stopPlay")) {
                        activity.stopPlayback();
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case 1717934873:
                    if (method.equals("compressImage")) {
                        String path = (String) call.argument("path");
                        if (path == null) {
                            path = "";
                        }
                        Integer maxKbArg = (Integer) call.argument("maxKb");
                        // Defaults are 350 for maxKb and 1280 for maxDim.
                        int maxKb = maxKbArg != null ? maxKbArg.intValue() : 350;
                        Integer maxDimArg = (Integer) call.argument("maxDim");
                        int maxDim = maxDimArg != null ? maxDimArg.intValue() : 1280;
                        // An empty path is echoed back at once and no thread is started.
                        if (path.length() == 0) {
                            result.success(path);
                            return;
                        }
                        new Thread(new ImageCompressTask(activity, path, maxKb, maxDim, result)).start();
                        return;
                    }
                    break;
                case 1738334033:
                    if (method.equals("keepSession")) {
                        // Missing token or base are saved as empty strings.
                        String token = (String) call.argument("token");
                        if (token == null) {
                            token = "";
                        }
                        String base = (String) call.argument("base");
                        if (base == null) {
                            base = "";
                        }
                        KeepAliveStore.saveSession(activity, token, base);
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case 1761413280:
                    if (method.equals("speechStart")) {
                        result.success(activity.startSpeech());
                        return;
                    }
                    break;
                case 1883831789:
                    if (method.equals("takeShortcut")) {
                        // Read once: the field is cleared, so a second call replies null until a
                        // new shortcut is stored.
                        String shortcut = activity.pendingShortcut;
                        activity.pendingShortcut = null;
                        result.success(shortcut);
                        return;
                    }
                    break;
                case 1888372221:
                    if (method.equals("requestBatteryExempt")) {
                        activity.requestBatteryExempt();
                        result.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case 1922857255:
                    if (method.equals("requestMicPermission")) {
                        final PermissionCallback callback = new PermissionCallback(activity, result, 1);
                        // When permission is already granted the callback answers at once;
                        // otherwise it waits in micPermissionCallback for the result of request
                        // code 41.
                        if (activity.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                            callback.onResult(Boolean.TRUE);
                            return;
                        } else {
                            activity.micPermissionCallback = callback;
                            activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 41);
                            return;
                        }
                    }
                    break;
                case 1945986898:
                    if (method.equals("captureScreen")) {
                        // Below API 26 the reply is a map with ok=false and a fixed err text.
                        // Otherwise capture runs on the UI thread and TaskDispatcher replies.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            result.success(MapsKt.mapOf(new Pair("ok", Boolean.FALSE), new Pair("err", "\u7cfb\u7edf\u7248\u672c\u8f83\u4f4e,\u8bf7\u4ece\u76f8\u518c\u9009\u622a\u56fe")));
                            return;
                        } else {
                            activity.runOnUiThread(new TaskDispatcher(result, activity));
                            return;
                        }
                    }
                    break;
            }
            // Reached only when no case matched the name, including hash matches that failed the
            // equals check.
            result.notImplemented();
        } catch (Exception e) {
            result.error("native", e.getMessage(), null);
        }
    }

    /**
     * A failed task or a null response replies with the locationServicesDisabled error code and
     * text. Otherwise the reply is true when GPS or network location is usable; null states count
     * as unusable.
     */
    @Override
    public void onComplete(SettingsTask task) {
        SettingsCheck check = (SettingsCheck) this.target;
        MethodResult result = check.result;
        if (!task.isSuccessful()) {
            ErrorCode code = ErrorCode.locationServicesDisabled;
            result.error(code.toString(), code.toDescription(), null);
            return;
        }
        SettingsResponse response = (SettingsResponse) task.getResult();
        if (response == null) {
            ErrorCode code2 = ErrorCode.locationServicesDisabled;
            result.error(code2.toString(), code2.toDescription(), null);
            return;
        }
        SettingsStates states = response.data.states;
        boolean gpsUsable = states != null && states.gpsUsable;
        boolean networkUsable = states != null && states.networkUsable;
        result.success(Boolean.valueOf(gpsUsable || networkUsable));
    }

    /**
     * Logs and reports errorWhileAcquiringPosition to the target callback; the exception itself is
     * neither logged nor passed on.
     */
    @Override
    public void onFailure(Exception e) {
        PositionCallback callback = (PositionCallback) this.target;
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        callback.onError(ErrorCode.errorWhileAcquiringPosition);
    }

    /**
     * Fixes kind 7, so applyToTarget copies dataType from the MediaData target.
     */
    public BridgeHandler(EventSource owner, LoadInfo loadInfo, MediaData target, IOException error, boolean canceled) {
        this.kind = 7;
        this.target = target;
    }

    /**
     * Takes the kind from the caller; only kind and target are stored.
     */
    public BridgeHandler(EventSource owner, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Target must be a ValueFunction; a result that is not null and not a Void fails the cast.
     */
    @Override
    public Object applyVoid(Object input) {
        return (Void) ((ValueFunction) this.target).call(input);
    }

    /**
     * Used at 193 with kind 2 to capture the registry's deinit completer.
     */
    public BridgeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
