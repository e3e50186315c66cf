/*
 * Keeps the map's compass and zoom buttons in step with the camera. Every camera move schedules a
 * TiltMatrixRunnable on the compass button's next animation frame, and each finished move sets
 * which zoom buttons are enabled.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.support.v4.view.ViewCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class CameraChangeListener implements AMap.OnCameraChangeListener {
    
    final MapFragment fragment;
    
    CameraChangeListener(MapFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The matrix work is deferred to the compass button's next animation frame rather than
        // done inside the callback.
        ViewCompat.postOnAnimation(fragment.compassButton, new TiltMatrixRunnable(this, cameraPosition));
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // At or above the max zoom only zoom-out stays enabled; at or below the min only zoom-in;
        // anywhere between, both are enabled.
        if (cameraPosition.zoom >= fragment.map.getMaxZoomLevel()) {
            fragment.zoomInButton.setEnabled(false);
            fragment.zoomOutButton.setEnabled(true);
        } else if (cameraPosition.zoom <= fragment.map.getMinZoomLevel()) {
            fragment.zoomInButton.setEnabled(true);
            fragment.zoomOutButton.setEnabled(false);           
        } else {
            fragment.zoomInButton.setEnabled(true);
            fragment.zoomOutButton.setEnabled(true);
        }
    }
}
