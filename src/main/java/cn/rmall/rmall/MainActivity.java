package cn.rmall.rmall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BridgeHandler;
import unnamed.ChannelInvoker;
import unnamed.ContactResultCallback;
import unnamed.KeepAliveStore;
import unnamed.PermissionCallback;
import unnamed.TaskDispatcher;

/** The app's one activity: it makes the channel that the Dart UI calls, with BridgeHandler as its handler. */
public class MainActivity extends Activity {
    public static final String CHANNEL = "cn.rmall.rmall/native";

    public ChannelInvoker channelInvoker;
    public String pendingShortcut;
    public PermissionCallback micPermissionCallback;
    public ContactResultCallback contactCallback;

    public SpeechRecognizer speechRecognizer;
    public boolean speechActive;
    public boolean speechStopped;
    public String speechText;

    public AudioRecord audioRecord;
    public final List<byte[]> audioChunks = new ArrayList<>();
    public int audioByteCount;
    public File recordFile;
    public MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelInvoker = new ChannelInvoker(CHANNEL, new BridgeHandler(0, this));
        pendingShortcut = getIntent().getStringExtra("shortcut");
    }

    // --- keep-alive
    public Map backgroundStatus() {
        SharedPreferences p = KeepAliveStore.prefs(this);
        Map<String, Object> status = new HashMap<>();
        status.put("running", KeepAliveService.running);
        status.put("mode", p.getString("mode", "fg"));
        status.put("seen", p.getInt("seen", 0));
        status.put("session", !p.getString("token", "").isEmpty());
        return status;
    }

    // --- notifications
    public boolean hasNotifyPermission() {
        return Build.VERSION.SDK_INT < 33
                || checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    // --- sounds
    public void playUrl(String url) {
        stopPlayback();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(url);
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.prepareAsync();
        } catch (Exception e) {
            // A source that can't be opened plays nothing.
            stopPlayback();
        }
    }

    public void stopPlayback() {
        MediaPlayer mp = player;
        player = null;
        if (mp != null) {
            try {
                mp.stop();
            } catch (Exception ignored) {
            }
            mp.release();
        }
    }

    // --- voice recording
    public Object startRecording() {
        if (checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            return Boolean.FALSE;
        }
        // 16 kHz mono 16-bit PCM, as the WAV header of stopRecording says.
        int size = Math.max(AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        synchronized (audioChunks) {
            audioChunks.clear();
            audioByteCount = 0;
        }
        recordFile = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".wav");
        record.startRecording();
        audioRecord = record;
        new Thread(new TaskDispatcher(2, this, record)).start();
        return Boolean.TRUE;
    }

    public String stopRecording() {
        AudioRecord record = audioRecord;
        File file = recordFile;
        if (record == null || file == null) {
            return null;
        }
        // Clearing the field ends the capture loop.
        audioRecord = null;
        try {
            record.stop();
        } catch (Exception ignored) {
        }
        record.release();
        synchronized (audioChunks) {
            int n = audioByteCount;
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            h.put("RIFF".getBytes()).putInt(36 + n).put("WAVE".getBytes()).put("fmt ".getBytes())
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(h.array());
                for (byte[] chunk : audioChunks) {
                    out.write(chunk);
                }
            } catch (IOException e) {
                return null;
            }
            audioChunks.clear();
            audioByteCount = 0;
        }
        return file.getPath();
    }

    // --- speech input
    public Object startSpeech() {
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            return Boolean.FALSE;
        }
        finishSpeech();
        SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer = recognizer;
        speechText = null;
        speechStopped = false;
        speechActive = true;
        recognizer.setRecognitionListener(new RecognitionListener() {
            private void take(Bundle results) {
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (texts != null && !texts.isEmpty()) {
                    speechText = texts.get(0);
                }
            }

            @Override public void onResults(Bundle results) { take(results); }
            @Override public void onPartialResults(Bundle results) { take(results); }
            @Override public void onReadyForSpeech(Bundle params) {}
            @Override public void onBeginningOfSpeech() {}
            @Override public void onRmsChanged(float rmsdB) {}
            @Override public void onBufferReceived(byte[] buffer) {}
            @Override public void onEndOfSpeech() {}
            @Override public void onError(int error) {}
            @Override public void onEvent(int eventType, Bundle params) {}
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        recognizer.startListening(intent);
        return Boolean.TRUE;
    }

    /** Ends listening; speechText and speechActive stay for speechResult. */
    public void finishSpeech() {
        SpeechRecognizer recognizer = speechRecognizer;
        speechRecognizer = null;
        if (recognizer != null) {
            recognizer.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = micPermissionCallback;
        if (requestCode == 41 && callback != null) {
            callback.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    // --- battery and auto-start
    public void requestBatteryExempt() {
        startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + getPackageName())));
    }

    public void openAutoStart() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
    }

    // --- shortcut and window
    public Object minimizeApp() {
        return Boolean.valueOf(moveTaskToBack(true));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String shortcut = intent.getStringExtra("shortcut");
        if (shortcut != null) {
            runOnUiThread(new TaskDispatcher(3, this, shortcut));
        }
    }

    // --- contact pick
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ContactResultCallback callback = contactCallback;
        if (requestCode != 43 || callback == null) {
            return;
        }
        contactCallback = null;
        String name = null;
        String number = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                    number = cursor.getString(1);
                }
            }
        }
        callback.onResult(name, number);
    }
}
