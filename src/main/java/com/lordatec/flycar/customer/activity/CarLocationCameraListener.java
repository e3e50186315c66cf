/*
 * Keeps the car location screen's compass and zoom buttons in step with the map camera. Every
 * camera change posts a tilt update for the compass, and every finished change re-enables the zoom
 * buttons for the new zoom.
 */
package com.lordatec.flycar.customer.activity;

import android.support.v4.view.ViewCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

//地图相机监听
class CarLocationCameraListener implements AMap.OnCameraChangeListener {

    final CarLocationActivity activity;

    CarLocationCameraListener(CarLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // postOnAnimation runs the update on the UI thread at the button's next animation frame.
        ViewCompat.postOnAnimation(activity.compassButton, new CameraTiltRunnable(this, cameraPosition));
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Max zoom is checked first. At or past max, only zoom-out is enabled; at or below min,
        // only zoom-in.
        if (cameraPosition.zoom >= activity.map.getMaxZoomLevel()) {
            activity.zoomInButton.setEnabled(false);
            activity.zoomOutButton.setEnabled(true);
        } else if (cameraPosition.zoom <= activity.map.getMinZoomLevel()) {
            activity.zoomInButton.setEnabled(true);
            activity.zoomOutButton.setEnabled(false);
        } else {
            activity.zoomInButton.setEnabled(true);
            activity.zoomOutButton.setEnabled(true);
        }
    }
}
