/*
 * Image helpers: one crops the centred square of a bitmap into an anti-aliased circle, and the
 * other encodes a bitmap as PNG bytes.
 */
package com.lordatec.flycar.customer.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /**
     * 将一个Bitmap剪切为圆形
     *
     * @param bitmap
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left, top, size;
        if (width != height) {
            if (width > height) {
                // A wide image crops equally from both sides. For 200x100, left is 50 and width
                // becomes 150, giving the source rect (50,0,150,100); a 100x200 image gives
                // (0,50,100,150).
                left = (width - height) / 2;
                width -= left;
                size = height;
                top = 0;
            } else {
                top = (height - width) / 2;
                height -= top;
                left = 0;
                size = width;
            }
        } else {
            top = 0;
            left = 0;
            size = width;
        }
        // ARGB_8888 keeps an alpha channel, so the corners outside the circle stay transparent.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect src = new Rect(left, top, width, height);
        final Rect dst = new Rect(0, 0, size, size);
        final RectF rectF = new RectF(dst);

        canvas.drawARGB(0, 0, 0, 0);
        // A rounded rect whose corner radius is half its side is a full circle; integer division
        // means that size 101 gives radius 50.
        canvas.drawRoundRect(rectF, size / 2, size / 2, paint);
        // SRC_IN keeps source pixels only where the circle was already drawn, so the bitmap is
        // clipped to it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
