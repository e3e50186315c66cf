/*
 * Hides the selected car marker's info window when the map is tapped, reaching the fragment
 * through the MapReadyCallback that created this listener. With no selected marker, or no window
 * open, a tap does nothing.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class InfoWindowDismissListener implements AMap.OnMapClickListener {
    final MapReadyCallback callback;

    InfoWindowDismissListener(MapReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if(callback.fragment.selectedMarker != null && callback.fragment.selectedMarker.isInfoWindowShown()) {
            callback.fragment.selectedMarker.hideInfoWindow();
        }
    }
}
