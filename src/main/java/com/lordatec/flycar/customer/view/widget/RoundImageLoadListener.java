/*
 * Volley image listener for RTRoundImageView. A loaded bitmap is cut round before display, a null
 * bitmap shows defaultResId and an error shows errorResId. A zero id leaves the image as it is.
 */
package com.lordatec.flycar.customer.view.widget;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class RoundImageLoadListener implements ImageLoader.ImageListener {

    final RTRoundImageView view;
    final boolean fadeIn;

    RoundImageLoadListener(RTRoundImageView view, boolean fadeIn) {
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
        // With fadeIn set, a result delivered immediately is posted to the view's queue and
        // handled again later with isImmediate false.
        if (isImmediate && this.fadeIn) {
            this.view.post(new RoundImageResponseRunnable(this, response));
            return;
        }

        if (response.getBitmap() != null) {
            Bitmap roundBitmap = RTRoundImageView.toRoundBitmap(this.view, response.getBitmap());
            this.view.setImageBitmap(roundBitmap);
        } else if (this.view.defaultResId != 0) {
            this.view.setImageResource(this.view.defaultResId);
        }
    }

}
