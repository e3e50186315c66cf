package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.lordatec.flycar.customer.common.util.BitmapUtils;

/**
 * An image view that loads its picture from a url and shows it cut to a circle, with a default
 * picture while none is loaded and when loading fails.
 */
public class RTRoundImageView extends ImageView {

    int defaultResId;

    int errorResId;

    public RTRoundImageView(Context context) {
        super(context);
    }

    public RTRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static Bitmap toRoundBitmap(RTRoundImageView view, Bitmap bitmap) {
        return BitmapUtils.toRoundBitmap(bitmap);
    }

    public void setImageUrl(String url, ImageLoader imageLoader, int defaultResId) {
        this.defaultResId = defaultResId;
        this.errorResId = defaultResId;
        if (defaultResId != 0) {
            setImageResource(defaultResId);
        }
        if (!TextUtils.isEmpty(url)) {
            imageLoader.get(url, createListener());
        }
    }

    ImageLoader.ImageListener createListener() {
        return new RoundImageLoadListener(this, true);
    }
}
