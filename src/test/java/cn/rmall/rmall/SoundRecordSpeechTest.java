/*
 * Drives MainActivity's sound playback, WAV recording and speech-recognition channel methods under
 * Robolectric's MediaPlayer, AudioRecord, SpeechRecognizer and looper shadows. The tests read the
 * activity's own fields (player, audioRecord, recordFile, audioByteCount, speechRecognizer) to
 * check that a stop or cancel releases what a start created. The call helper waits two seconds and
 * returns the value without checking for errors, so refused calls read plainly as false or null.
 */
package cn.rmall.rmall;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.media.AudioRecord;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import unnamed.DartSide;

@RunWith(RobolectricTestRunner.class)
public class SoundRecordSpeechTest {
    private static final String MIC = "android.permission.RECORD_AUDIO";
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final DartSide dart = new DartSide(activity.channelInvoker);

    private Object call(String method, Object... args) throws Exception {
        return dart.call(method, args).await(2000).value;
    }

    @Test
    public void sounds() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener sees each player as it is created, so index 0 is the asset player and index
        // 1 the URL player.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        long offset = activity.getAssets().openFd("flutter_assets/assets/sounds/.wav").getStartOffset();
        // ShadowMediaPlayer only plays sources it has MediaInfo for; mapping descriptors to
        // "asset@" plus their offset lets the asset be registered by the offset read above, with
        // 100 ms length and no preparation delay.
        DataSource.setFileDescriptorTransform((fd, off) -> "asset@" + off);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("asset@" + offset), new MediaInfo(100, 0));
        assertEquals(true, call("playSound", "name", "a"));
        assertEquals(State.STARTED, players.get(0).getState());
        // 200 ms of main-looper time passes the 100 ms length, and END shows the player was
        // released after completion, not just stopped.
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(State.END, players.get(0).getState());

        // A 1000 ms source is still playing when stopPlay arrives.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/a.mp3"), new MediaInfo(1000, 0));
        assertEquals(true, call("playUrl", "url", "http://127.0.0.1/a.mp3"));
        assertEquals(State.STARTED, players.get(1).getState());
        assertEquals(true, call("stopPlay"));
        assertNull(activity.player);
        assertEquals(State.END, players.get(1).getState());
    }

    @Test
    public void recording() throws Exception {
        // A one-slot array lets the anonymous source count down: three reads fill the buffer with
        // 7s, then every read returns 0 bytes.
        int[] reads = {3};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int off, int len, boolean blocking) {
                if (reads[0]-- <= 0) return 0;
                Arrays.fill(data, off, off + len, (byte) 7);
                return len;
            }
        });
        DartSide.Reply asked = dart.call("requestMicPermission");
        shadowOf(activity.getApplication()).grantPermissions(MIC);
        // The grant comes first so later permission checks pass; the result code 0 is
        // PERMISSION_GRANTED and answers the pending request true.
        activity.onRequestPermissionsResult(41, new String[] {MIC}, new int[] {0});
        assertEquals(true, asked.value);
        assertEquals(true, call("hasMicPermission"));
        assertEquals(true, call("recordStart"));
        // Waits up to 400 × 5 ms for the recording thread to store three reads of 4096 bytes.
        for (int i = 0; i < 400 && activity.audioByteCount < 3 * 4096; i++) Thread.sleep(5);
        String path = (String) call("recordStop");
        byte[] wav = Files.readAllBytes(new File(path).toPath());
        // Checks the 44-byte WAV header against 3 × 4096 = 12288 data bytes: the file is 12332
        // bytes, the RIFF size at offset 4 is 12324 (file length minus 8), the data size at offset
        // 40 is 12288, and the first sample is the 7 the source wrote.
        ByteBuffer h = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals(44 + 3 * 4096, wav.length);
        assertEquals(36 + 3 * 4096, h.getInt(4));
        assertEquals(3 * 4096, h.getInt(40));
        assertEquals(7, wav[44]);

        assertEquals(true, call("recordStart"));
        // Taken before cancelling because the activity clears these fields.
        AudioRecord record = activity.audioRecord;
        File file = activity.recordFile;
        assertEquals(true, call("recordCancel"));
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, record.getRecordingState());
        assertNull(activity.audioRecord);
        assertNull(activity.recordFile);
        // Cancel stops the recorder and deletes the partial file instead of returning it.
        assertFalse(file.exists());
    }

    @Test
    public void speech() throws Exception {
        ComponentName service = new ComponentName(activity, "Recognizer");
        // Registering a service for the RecognitionService interface makes recognition available;
        // without one speechStart answers false, as deniedOrMissing shows.
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        assertEquals(true, call("speechStart"));
        // Runs main-looper work queued by speechStart before the recognizer field is read.
        ShadowLooper.idleMainLooper();
        SpeechRecognizer recognizer = activity.speechRecognizer;
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("你好")));
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals(true, call("speechStop"));
        // The recognizer is destroyed within 1300 ms of looper time after speechStop, not at once.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(shadowOf(recognizer).isDestroyed());
        assertEquals(Map.of("text", "你好"), call("speechResult"));
        // The result is handed out once; a second read gives null.
        assertNull(call("speechResult"));
    }

    @Test
    public void deniedOrMissing() throws Exception {
        // Microphone not granted: false, and a denied request answers false.
        assertEquals(false, call("hasMicPermission"));
        assertEquals(false, call("recordStart"));
        assertNull(call("recordStop"));
        DartSide.Reply asked = dart.call("requestMicPermission");
        assertFalse(asked.done);
        // -1 is PERMISSION_DENIED, which answers the pending request false.
        activity.onRequestPermissionsResult(41, new String[] {MIC}, new int[] {-1});
        assertEquals(false, asked.value);
        // Speech: no recognition service, no session.
        assertEquals(false, call("speechStart"));
        assertNull(call("speechResult"));
    }
}
