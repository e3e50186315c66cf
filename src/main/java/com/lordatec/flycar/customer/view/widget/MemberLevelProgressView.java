/*
 * Draws a rounded grey bar that segmentCount dividers split into segmentCount + 1 sections, and
 * fills sections in green shades up to the member's level. setLevel clamps the level to 1..5 and
 * the progress to at most 1, forces progress to 0 at those bounds, and calls invalidate so onDraw
 * repaints. onDraw lays out the bar from the canvas clip bounds on every pass.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MemberLevelProgressView extends View {

    private Rect clipRect = null;

    private int segmentCount = 3;

    private int currentLevel = 0;

    private float levelProgress = 0f;

    private Paint paint = new Paint();

    private float lineWidth;
    private float cornerRadius;
    private int levelColors[];

    private RectF barRect;

    public MemberLevelProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberLevelProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clipRect = new Rect();
        // Divider width and corner radius are 1 dp and 2 dp, turned into pixels with the display
        // density.
        lineWidth = 1.0f * getResources().getDisplayMetrics().density;
        cornerRadius = 2.0f * getResources().getDisplayMetrics().density;
        barRect = new RectF();
        // One colour per filled section, used in order from the first section to the fifth.
        levelColors = new int[] {Color.parseColor("#caf1bc"), Color.parseColor("#b0e99c"), Color.parseColor("#95e27a"),
                Color.parseColor("#72d84e"), Color.parseColor("#45c01a")};
    }

    public void setLevel(int level, float progress) {
        // setLevel(7, 0.5) gives level 5 with progress 0, setLevel(0, 0.5) gives level 1 with
        // progress 0, and setLevel(3, 1.4) gives level 3 with progress 1. A negative progress is
        // kept as given.
        if (level > 5) {
            this.currentLevel = 5;
            this.levelProgress = 0;
        } else {
            this.currentLevel = level;
            this.levelProgress = progress;
        }

        if (this.currentLevel == 5) {
            this.levelProgress = 0f;
        }

        if (level < 1) {
            this.currentLevel = 1;
            this.levelProgress = 0f;
        }

        if (this.levelProgress > 1.0f) {
            this.levelProgress = 1.0f;
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.getClipBounds(clipRect);

        float w = (clipRect.right - clipRect.left) - lineWidth * segmentCount;
        float h = clipRect.bottom - clipRect.top;

        // c is the inset on each side. With a 300 px clip and 1 px dividers, w = 297 and c = 29.7,
        // so the bar spans 29.7 to 267.3.
        float c = w / (segmentCount + 2) / 2;

        paint.reset();
        paint.setAntiAlias(true);

        barRect.left = c;
        barRect.top = 0;
        barRect.right = w - c;
        barRect.bottom = h;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#b2b2b2"));
        paint.setStrokeWidth(3);
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, paint);

        // Width of one section. Here (297 - 59.4 - 3) / 4 = 58.65, which puts the three dividers
        // at 88.35, 148.0 and 207.65.
        float granularity = (w - (c * 2) - (segmentCount * lineWidth)) / (segmentCount + 1);
        h = h - 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#b2b2b2"));
        for (int i = 0; i < segmentCount; i++) {
            float left = (i * lineWidth) + ((i + 1) * granularity) + c;
            canvas.drawRect(left, 1, left + lineWidth, h, paint);
        }

        // Index i maps to section i - 2. So level L fills sections 0 to L - 2 fully and section L
        // - 1 by levelProgress: level 2 with 0.5 fills the first section and half of the second.
        // At level 5 the last pass has zero width, because progress is 0.
        for (int i = 1; i <= (currentLevel + 1); i++) {
            if (i <= 1 || i > 6) {
                continue;
            }

            paint.setColor(levelColors[i - 2]);

            // Fills sit 1 px inside the outline at the top, bottom and left.
            barRect.left = c + 1 + ((i - 2) * (lineWidth + granularity));
            barRect.top = 1;
            if (i == (currentLevel + 1)) {
                // 进度条的进度,已画上已获得的会员等级,并在下一个会员等级标记上画出比例
                barRect.right = barRect.left + (levelProgress * granularity);
            } else {
                barRect.right = barRect.left + granularity;
            }
            barRect.bottom = h;

            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, paint);
        }
    }
}
