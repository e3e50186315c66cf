/*
 * Main-thread task from SoundPlayer.playSplashSound that loads the splash.ogg asset;
 * SoundLoadListener then plays it.
 */
package com.lordatec.flycar.customer.common.util;

import android.content.Context;

final class PlaySplashSoundTask implements Runnable {
    final Context context;

    PlaySplashSoundTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SoundPlayer.loadSound("splash.ogg", context);
    }
}
