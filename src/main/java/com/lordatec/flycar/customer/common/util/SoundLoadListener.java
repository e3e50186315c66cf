/*
 * Plays each sample as soon as the pool reports it loaded, then unloads it, so each load gives a
 * single playback.
 */
package com.lordatec.flycar.customer.common.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final Context context;

    SoundLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Volume is the music stream's current level over its maximum, on both channels: level 6
        // of 15 plays at 0.4.
        soundPool.play(sampleId, current / max, current / max, 1, 0, 1.0f);
        soundPool.unload(sampleId);
    }
}
