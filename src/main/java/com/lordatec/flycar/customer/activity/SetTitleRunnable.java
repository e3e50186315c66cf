/*
 * Sets the payment activity's title to the string supplied by the page's script. The bridge posts
 * it, so the change happens on the UI thread.
 */
package com.lordatec.flycar.customer.activity;

class SetTitleRunnable implements Runnable {
    final PayByWapJsBridge bridge;
    final PayByWapActivity activity;
    final String title;

    SetTitleRunnable(PayByWapJsBridge bridge, PayByWapActivity activity, String title) {
        this.bridge = bridge;
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        activity.setTitle(title);
    }
}
