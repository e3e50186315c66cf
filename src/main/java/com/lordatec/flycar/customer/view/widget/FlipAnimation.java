/*
 * Rotates a FlipLayout 180 degrees about its vertical axis while pushing it in depth. Halfway
 * through, it calls the layout's swapViews once so the other face shows. initialize must run first
 * because it creates the Camera and the pivot. resetSwapState must be called before a replay, or
 * no swap happens.
 */
package com.lordatec.flycar.customer.view.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 翻转动画
 *
 */
public class FlipAnimation extends Animation {

    final FlipLayout layout;

    private Camera camera;

    private float centerX;
    private float centerY;

    private boolean swapped;

    /**
     * Creates a new flip animation.
     *
     * @param layout the animation host
     */
    public FlipAnimation(FlipLayout layout) {
        this.layout = layout;

        setFillAfter(true);
    }

    /**
     * Clears the flag that records whether the views were swapped.
     */
    public void resetSwapState() {
        swapped = false;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        double radianTime = interpolatedTime * Math.PI;
        // Equals interpolatedTime * 180, so 0.25 gives 45 degrees; when layout.animating is set,
        // the sign flips and so does the turning direction.
        float degrees = (float) (180.0 * radianTime / Math.PI);

        if (this.layout.animating) {
            degrees = -degrees;
        }

        // From halfway on, the angle is shifted by 180 so the swapped face ends flat. When not
        // animating, 0.5 gives -90 and 1.0 gives 0. When animating, 0.5 gives 90 and 1.0 gives 0.
        if (interpolatedTime >= 0.5f) {
            if (this.layout.animating) {
                degrees += 180.f;
            } else {
                degrees -= 180.f;
            }

            if (!swapped) {
                layout.swapViews();
                swapped = true;
            }
        }

        final Matrix matrix = t.getMatrix();

        camera.save();
        // Depth follows 150 * sin(pi * t): 0 at both ends and 150 at the midpoint.
        camera.translate(0, 0, (float) (150.0 * Math.sin(radianTime)));
        camera.rotateX(0);
        camera.rotateY(degrees);
        camera.rotateZ(0);
        camera.getMatrix(matrix);
        camera.restore();

        // Puts the pivot at the view centre: shift to the origin, apply the rotation, shift back.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        camera = new Camera();
        // Integer division, so a width of 101 gives a centre of 50.
        centerX = width / 2;
        centerY = height / 2;
    }
}
