/*
 * Volley image listener for RTRoundNetworkImageView. A loaded bitmap passes through toRoundBitmap
 * before display, a null bitmap shows defaultResId and an error shows errorResId. A zero id leaves
 * the current image untouched.
 */
package com.lordatec.flycar.customer.view.widget;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class RoundNetworkImageLoadListener implements ImageLoader.ImageListener {

    final RTRoundNetworkImageView view;
    final boolean fadeIn;

    RoundNetworkImageLoadListener(RTRoundNetworkImageView view, boolean fadeIn) {
        this.view = view;
        this.fadeIn = fadeIn;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.view.errorResId != 0) {
            this.view.setImageResource(this.view.errorResId);
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // With fadeIn set, an immediate result is posted to the view and handled again later by
        // RoundNetworkImageResponseRunnable with isImmediate false.
        if (isImmediate && this.fadeIn) {
            this.view.post(new RoundNetworkImageResponseRunnable(this, response));
            return;
        }

        if (response.getBitmap() != null) {
            Bitmap roundBitmap = RTRoundNetworkImageView.toRoundBitmap(this.view, response.getBitmap());
            this.view.setImageBitmap(roundBitmap);
        } else if (this.view.defaultResId != 0) {
            this.view.setImageResource(this.view.defaultResId);
        }
    }

}
