/*
 * Finishes the map setup once the map has loaded, and answers the locate button. onMapLoaded marks
 * the map fragment ready, keeps the map on the fragment and forwards the event to the fragment's
 * own listener. It then installs the marker click, info window and map click handlers, adds the
 * business location pin, and finally draws the car markers through refreshMarkers.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.Poi;

class MapReadyCallback implements MapEventListener {
    final ScheduleInfoWithCarFragment fragment;

    MapReadyCallback(ScheduleInfoWithCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShowAllClicked() {

    }

    @Override
    public void onMapLoaded(AMap aMap) {
        fragment.mapFragment.mapReady = true;
        fragment.map = fragment.mapFragment.getMap();
        if (fragment.mapEventListener != null) {
            fragment.mapEventListener.onMapLoaded(fragment.map);
        }
        fragment.map.setOnMarkerClickListener(fragment);
        CarInfoWindowAdapter carInfoWindowAdapter = new CarInfoWindowAdapter(fragment);
        fragment.map.setInfoWindowAdapter(carInfoWindowAdapter);
        fragment.map.setOnMapClickListener(new InfoWindowDismissListener(this));

        // With no business point, no pin is added and the camera stays where it is, but the car
        // markers are still refreshed.
        Poi businessPoi = fragment.businessInfo.getBusinessPoi();
        if (businessPoi != null) {
            BitmapDescriptor businessPointImage = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.usecar_pin_sign));
            MarkerOptions businessPointMarkerOptions = new MarkerOptions();
            LatLng businessPointLatLng = new LatLng(businessPoi.getLatitude(), businessPoi.getLongitude());
            businessPointMarkerOptions.position(businessPointLatLng);
            businessPointMarkerOptions.icon(businessPointImage);
            fragment.map.addMarker(businessPointMarkerOptions);
            // Zooms to six levels below the map's maximum; for example, a maximum of 19 gives zoom
            // 13 centred on the business point.
            fragment.map.animateCamera(CameraUpdateFactory.newLatLngZoom(businessPointLatLng, fragment.map.getMaxZoomLevel() - 6));
        }

        fragment.refreshMarkers();
    }

    @Override
    public void onLocateClicked() {
        fragment.showBusinessMarker();
    }
}
