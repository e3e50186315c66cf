/*
 * Plays the splash sound when run, passing the application context of LogoActivity rather than the
 * activity itself.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.common.util.SoundPlayer;

class LogoCacheInitRunnable implements Runnable {

    final LogoActivity activity;

    LogoCacheInitRunnable(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SoundPlayer.playSplashSound(activity.getApplicationContext());
    }
}
