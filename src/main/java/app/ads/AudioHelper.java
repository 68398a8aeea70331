/*
 * Moves the music stream volume one step up or down, optionally showing the system volume UI. The
 * AudioManager is fetched once and cached in a static field.
 */
package app.ads;

import android.content.Context;
import android.media.AudioManager;

public class AudioHelper {
    public static AudioManager audioManager;
    public static final Object lock = new Object();

    public static void adjustVolume(Context context, boolean isUp, boolean showUi) {
        int direction = isUp ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
        // FLAG_REMOVE_SOUND_AND_VIBRATE is always added, so each step is silent even when the UI
        // is shown.
        int flags = (showUi ? AudioManager.FLAG_SHOW_UI : 0) | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE;
        AudioManager manager;
        // The lock keeps the lazy fetch and cache to a single assignment across threads. The
        // volume change itself runs outside the lock on a local reference.
        synchronized (lock) {
            manager = audioManager;
            if (manager == null) {
                manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager = manager;
            }
        }
        manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
    }
}
