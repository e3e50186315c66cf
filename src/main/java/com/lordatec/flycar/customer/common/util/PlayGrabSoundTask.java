/*
 * Main-thread task from SoundPlayer.playGrabSound that loads the grab.ogg asset; SoundLoadListener
 * then plays it.
 */
package com.lordatec.flycar.customer.common.util;

import android.content.Context;

final class PlayGrabSoundTask implements Runnable {
    final Context context;

    PlayGrabSoundTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SoundPlayer.loadSound("grab.ogg", context);
    }
}
