/*
 * Main-thread task from SoundPlayer.playNormalSound that loads the normal.ogg asset;
 * SoundLoadListener then plays it.
 */
package com.lordatec.flycar.customer.common.util;

import android.content.Context;

final class PlayNormalSoundTask implements Runnable {
    final Context context;

    PlayNormalSoundTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SoundPlayer.loadSound("normal.ogg", context);
    }
}
