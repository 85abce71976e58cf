package unnamed;

import android.media.MediaPlayer;

/** Releases a sound's player once it has played. */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}
