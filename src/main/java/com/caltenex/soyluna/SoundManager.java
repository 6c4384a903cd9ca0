/*
 * Wraps a SoundPool that holds one sound, loaded in the constructor, and plays it scaled to the
 * current music-stream volume. cleanUp releases the pool and nulls the fields, so a playSound call
 * after cleanUp throws NullPointerException.
 */
package com.caltenex.soyluna;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {
    private SoundPool soundPool;
    private int[] soundIds;
    Context context;

    public SoundManager(Context ctx) {
        context = ctx;
        // Allows up to 4 sounds at once on the music stream.
        this.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        this.soundIds = new int[1];
        // Load all of our sounds into the sound pool
        this.soundIds[0] = this.soundPool.load(ctx, R.raw.game_act_magicsound, 1);
    }


    /**
     * soundIdx must be 0, the only slot. Example: volume 5 of a maximum 15 gives 0.33 on both
     * channels. SoundPool loads in the background, so a play right after construction can be
     * silent.
     */
    public final void playSound(int soundIdx) {
        AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = streamVolumeCurrent / streamVolumeMax;
        soundPool.play(soundIds[soundIdx], volume, volume, 1, 0, 1.0f);
}

    /** Destroy the existing sound pool */
    public final void cleanUp() {
        soundIds = null;
        context = null;
        this.soundPool.release();
        this.soundPool = null;
    }

}
