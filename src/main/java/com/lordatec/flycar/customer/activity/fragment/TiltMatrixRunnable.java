/*
 * Redraws the compass button image to match the camera. It maps the button's rectangle onto a
 * trapezoid whose top edge narrows and drops as the camera tilts, then rotates the image by the
 * negative bearing about the button's centre.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.graphics.Matrix;

import com.amap.api.maps.model.CameraPosition;

class TiltMatrixRunnable implements Runnable {
    
    final CameraChangeListener owner;
    final CameraPosition position;
    TiltMatrixRunnable(CameraChangeListener owner, CameraPosition position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void run() {
        float cx = owner.fragment.compassButton.getWidth() / 2.0f;
        float cy = owner.fragment.compassButton.getHeight() / 2.0f;
        Matrix matrix = new Matrix();
        // Tilt is converted to radians; for a button 40 pixels high at 60 degrees, diff = 20 - 20
        // * cos(60°) = 10, so the top edge moves down 10 and in by 5 on each side while the bottom
        // edge rises 10. Integer division means an odd height such as 41 uses 20.
        float rotateX = (float) (position.tilt * Math.PI / 180);
        float diff = (float) ((owner.fragment.compassButton.getHeight() / 2) - (owner.fragment.compassButton
                .getHeight() / 2) * Math.cos(rotateX));

        float[] src = {
                0,
                0,// upper left
                owner.fragment.compassButton.getWidth(),
                0,// upper right
                owner.fragment.compassButton.getWidth(),
                owner.fragment.compassButton.getHeight(),// lower right
                0, owner.fragment.compassButton.getHeight() };// lower left
        float[] dst = {
                0 + diff / 2,
                0 + diff,// upper left
                owner.fragment.compassButton.getWidth() - diff / 2,
                0 + diff,// upper right
                owner.fragment.compassButton.getWidth(),
                owner.fragment.compassButton.getHeight() - diff,// lower right
                0, owner.fragment.compassButton.getHeight() - diff };// lower left

        // src.length >> 1 gives 4 point pairs, the most that setPolyToPoly accepts.
        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

        // preRotate applies the rotation before the perspective mapping, turning the image by
        // minus the bearing about its centre.
        matrix.preRotate(-position.bearing, cx, cy);
        owner.fragment.compassButton.setImageMatrix(matrix);
    }
}
