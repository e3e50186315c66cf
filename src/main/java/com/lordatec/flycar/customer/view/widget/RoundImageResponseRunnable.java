/*
 * Replays a deferred image result with isImmediate false, so the listener displays it instead of
 * posting it again.
 */
package com.lordatec.flycar.customer.view.widget;

import com.android.volley.toolbox.ImageLoader;

class RoundImageResponseRunnable implements Runnable {

    final RoundImageLoadListener listener;
    final ImageLoader.ImageContainer container;

    RoundImageResponseRunnable(RoundImageLoadListener listener, ImageLoader.ImageContainer container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void run() {
        this.listener.onResponse(this.container, false);
    }

}
