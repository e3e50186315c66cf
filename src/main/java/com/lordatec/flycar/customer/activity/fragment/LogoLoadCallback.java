/*
 * Sets a loaded image, cut to a round bitmap, as the action bar logo; load errors are ignored.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.lordatec.flycar.customer.common.util.BitmapUtils;

class LogoLoadCallback implements ImageLoader.ImageListener {
    final ScheduleInfoWithCarFragment fragment;
    final ActionBar actionBar;

    LogoLoadCallback(ScheduleInfoWithCarFragment fragment, ActionBar actionBar) {
        this.fragment = fragment;
        this.actionBar = actionBar;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        Bitmap bitmap = imageContainer.getBitmap();
        // Volley's ImageLoader may call onResponse at once with a null bitmap before the image
        // arrives, so that call is skipped. A fragment that is no longer resumed also gets no logo
        // update.
        if (bitmap != null && fragment.resumed) {
            Bitmap roundBitmap = BitmapUtils.toRoundBitmap(bitmap);
            BitmapDrawable drawable = new BitmapDrawable(fragment.getResources(), roundBitmap);
            actionBar.setLogo(drawable);
        }
    }
}
