/*
 * Changes only the load listener of RTRoundImageView. The inherited setImageUrl calls
 * createListener, so each url load here reports through RoundNetworkImageLoadListener.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;

/**
 * The round url image view whose loads report through RoundNetworkImageLoadListener.
 */
public class RTRoundNetworkImageView extends RTRoundImageView {

    public RTRoundNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives a subclass-typed entry to the parent's rounding, which does not use the view argument.
     */
    static Bitmap toRoundBitmap(RTRoundNetworkImageView view, Bitmap bitmap) {
        return RTRoundImageView.toRoundBitmap(view, bitmap);
    }

    @Override
    ImageLoader.ImageListener createListener() {
        return new RoundNetworkImageLoadListener(this, true);
    }
}
