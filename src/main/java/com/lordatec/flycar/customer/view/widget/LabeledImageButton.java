package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * An image button that writes its content description over its image, so that a button shown
 * only as an image still carries its word. The word is dark, for light images.
 */
public class LabeledImageButton extends ImageButton {

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.parseColor("#212121"));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = getContentDescription();
        if (label != null) {
            float baseline = (getHeight() - labelPaint.ascent() - labelPaint.descent()) / 2;
            canvas.drawText(label.toString(), getWidth() / 2f, baseline, labelPaint);
        }
    }
}
