/*
 * Skews and rotates the compass button's image to follow the map camera's tilt and bearing. The
 * button's four corners are mapped onto a trapezoid: as tilt grows, its top edge drops and narrows
 * and its bottom edge rises. The image is first rotated by the negated bearing about the button
 * centre.
 */
package com.lordatec.flycar.customer.activity;

import android.graphics.Matrix;

import com.amap.api.maps.model.CameraPosition;

class CameraTiltRunnable implements Runnable {

    final CarLocationCameraListener cameraListener;
    final CameraPosition position;

    CameraTiltRunnable(CarLocationCameraListener cameraListener, CameraPosition position) {
        this.cameraListener = cameraListener;
        this.position = position;
    }

    @Override
    public void run() {
        float px = cameraListener.activity.compassButton.getWidth() / 2.0f;
        float py = cameraListener.activity.compassButton.getHeight() / 2.0f;
        Matrix m = new Matrix();
        float angle = (float) (position.tilt * Math.PI / 180.0);
        // The inset grows from 0 at tilt 0 toward half the height near 90°. For example, height 40
        // at tilt 60° gives 20 - 20 * 0.5 = 10.
        float value = (float) (cameraListener.activity.compassButton.getHeight() / 2 - cameraListener.activity.compassButton
                .getHeight() / 2 * Math.cos(angle));
        float[] src = new float[]{0, 0, cameraListener.activity.compassButton.getWidth(), 0,
                cameraListener.activity.compassButton.getWidth(),
                cameraListener.activity.compassButton.getHeight(), 0,
                cameraListener.activity.compassButton.getHeight()};
        float[] dst = new float[]{0 + value / 2, 0 + value, cameraListener.activity.compassButton.getWidth() - value / 2, 0
                + value, cameraListener.activity.compassButton.getWidth(), cameraListener.activity.compassButton
                .getHeight() - value, 0, cameraListener.activity.compassButton.getHeight() - value};
        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        // Pre-concatenation applies this rotation before the corner mapping, so the tilt skew
        // stays aligned with the view rather than with the rotated image.
        m.preRotate(-position.bearing, px, py);
        cameraListener.activity.compassButton.setImageMatrix(m);
    }
}
