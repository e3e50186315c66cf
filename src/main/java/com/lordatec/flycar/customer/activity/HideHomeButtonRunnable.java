/*
 * Switches off the up arrow and home button on the payment activity's action bar, which it reaches
 * through the bridge's activity field; the bridge posts it to the UI thread.
 */
package com.lordatec.flycar.customer.activity;

import android.app.ActionBar;

class HideHomeButtonRunnable implements Runnable {
    final PayByWapJsBridge bridge;

    HideHomeButtonRunnable(PayByWapJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        final ActionBar bar = bridge.activity.getActionBar();
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setHomeButtonEnabled(false);
    }
}
