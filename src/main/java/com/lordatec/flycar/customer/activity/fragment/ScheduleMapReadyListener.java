/*
 * Connects ScheduleMapFragment to map events. When the map loads, it stores the map, enables
 * traffic, installs the info window adapter and marker click listener, and zooms to the default
 * location. If a place is already known, it then adds the current-place marker and the car
 * markers. A locate tap either refreshes the known place or requests a location.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.lordatec.flycar.customer.activity.WithinCallActivity;
import com.lordatec.flycar.customer.common.util.NetworkUtils;

class ScheduleMapReadyListener implements MapEventListener {

    final ScheduleMapFragment fragment;

    ScheduleMapReadyListener(ScheduleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShowAllClicked() {
    }

    @Override
    public void onMapLoaded(AMap map) {
        fragment.carProvider.setMap(map);
        fragment.mapFragment.setLocationButtonVisible(true);
        fragment.aMap = map;
        fragment.aMap.setTrafficEnabled(true);
        fragment.aMap.setInfoWindowAdapter(fragment.infoWindowController);
        fragment.aMap.setOnMarkerClickListener(fragment);
        fragment.aMap
                .animateCamera(CameraUpdateFactory.newLatLngZoom(
                        fragment.defaultLocation, 13f));
        // The marker is created here only when a place arrived before the map loaded and no marker
        // exists yet; car markers are drawn here only in that case.
        if (fragment.currentPoi != null && fragment.currentMarker == null) {
            fragment.currentMarker = fragment.createCurrentMarker();
            if (fragment.currentMarker != null) {
                fragment.currentMarker.showInfoWindow();
            }
            if (fragment.carList != null) {
                fragment.refreshCarMarkers();
            }
        }
    }

    @Override
    public void onLocateClicked() {
        // With a known place, the place is marked as loading and located again only if the network
        // is available, otherwise error code -2 is shown; without a place, a location request is
        // made.
        if (fragment.currentPoi != null) {
            fragment.currentPoi.setLoading(true);
            fragment.updateCurrentPoi(fragment.currentPoi);
            if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                fragment.initCurrentLocation(false);
            } else {
                ((WithinCallActivity) fragment.getActivity())
                        .showLocationError(-2);
            }
        } else {
            fragment.requestLocation();
        }
    }
}
