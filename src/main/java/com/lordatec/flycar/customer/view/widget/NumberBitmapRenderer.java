/*
 * Draws a centered number label onto a copy of a base bitmap and wraps the result in a drawable.
 * renderNumberDrawable first calls updateFontMetrics to set the shared paint's text size and cache
 * its line height and descent. It then uses the same paint to measure, color and draw the label.
 * Every call overwrites the cached metrics and the paint color. renderNumber only unwraps the
 * drawable's bitmap.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

public class NumberBitmapRenderer {
    private float descent;
    private Paint paint;
    private Resources resources;
    private float textHeight;
    
    public NumberBitmapRenderer(Context context) {
        this.resources = context.getResources();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
    }
    
    private int measureText(Paint paint, String text) {
        return (int) paint.measureText(text);
    }
    
    private void updateFontMetrics(int fontSize) {
        this.paint.setTextSize(fontSize);
        final Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        this.descent = fontMetrics.descent;
        // Full line height in pixels. Ascent is negative, so subtracting it adds its magnitude to
        // the descent.
        this.textHeight = fontMetrics.descent - fontMetrics.ascent;
    }
    
    private void setTextColor(int color) {
        this.paint.setColor(color);
    }
    
    /**
     * 画标号
     * @param baseBitmap 基础图片
     * @param number 要画的数字
     * @param fontSize 字体大小
     * @param FontColor 字体颜色
     * @param paddingTopRate 距离顶部的空间高度，按基础图片的高度的百分比
     * @return 画上标号的图片
     */
    public Bitmap renderNumber(Bitmap baseBitmap, int number, int fontSize, int FontColor, double paddingTopRate) {
        BitmapDrawable renderBd = renderNumberDrawable(baseBitmap, number, fontSize, 
                FontColor, paddingTopRate);

        return renderBd.getBitmap();
    }
    
    public BitmapDrawable renderNumberDrawable(Bitmap baseBitmap, int number, int fontSize, int FontColor, double paddingTopRate) {
        this.updateFontMetrics(fontSize);
        
        // The label is one more than the passed number, so an index of 0 renders as "1".
        final String numberLabel = String.valueOf(number+1);
        
        // Copies the bitmap so the caller's bitmap is left unchanged and the canvas gets a mutable
        // ARGB_8888 target.
        final Bitmap bitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        final Canvas canvas = new Canvas(bitmap);
        final int height = bitmap.getHeight();
        final int width = bitmap.getWidth();
        
        // Uses integer division, e.g. width 50 and text width 15 gives 35 / 2 = 17, so the label
        // is centered to within a pixel.
        float x = (width - this.measureText(this.paint, numberLabel)) / 2;
        // The baseline is textHeight minus descent (the ascent height), plus 2 px, plus the top
        // padding as a fraction of the bitmap height. For example, ascent 12, descent 3, height
        // 100 and rate 0.1 give 12 + 2 + 10 = 24.
        float y = (float) ((this.textHeight - this.descent) + 2 + height * paddingTopRate);
        
        this.setTextColor(FontColor);
        canvas.drawText(numberLabel, x, y, this.paint);
        
        return new BitmapDrawable(this.resources, bitmap);
    }
}
