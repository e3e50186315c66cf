/*
 * Runs on the view's queue to replay a deferred image result with isImmediate false, which makes
 * the listener display it rather than repost it.
 */
package com.lordatec.flycar.customer.view.widget;

import com.android.volley.toolbox.ImageLoader;

class RoundNetworkImageResponseRunnable implements Runnable {

    final RoundNetworkImageLoadListener listener;
    final ImageLoader.ImageContainer container;

    RoundNetworkImageResponseRunnable(RoundNetworkImageLoadListener listener, ImageLoader.ImageContainer container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void run() {
        this.listener.onResponse(this.container, false);
    }

}
