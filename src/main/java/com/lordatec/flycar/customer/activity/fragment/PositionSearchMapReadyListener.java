/*
 * Map callbacks for the search result map. Loading the map marks the fragment initialized, which
 * the page-change listener waits for. It also caches the map and its view, registers the fragment
 * for marker clicks and draws markers for the current page.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.amap.api.maps.AMap;

class PositionSearchMapReadyListener implements MapEventListener {
    final PositionSearchResultMapFragment searchMapFragment;

    PositionSearchMapReadyListener(PositionSearchResultMapFragment searchMapFragment) {
        this.searchMapFragment = searchMapFragment;
    }

    @Override
    public void onShowAllClicked() {
        searchMapFragment.fitCamera();
    }

    /**
     * Locate clicks do nothing on this screen.
     */
    @Override
    public void onLocateClicked() {

    }

    @Override
    public void onMapLoaded(AMap map) {
        searchMapFragment.mapFragment.setAllButtonVisible(true);
        // Until this flag is set, page changes do not move the camera.
        searchMapFragment.initialized = true;

        searchMapFragment.map = searchMapFragment.mapFragment.getMap();
        searchMapFragment.mapView = searchMapFragment.mapFragment.getMapView();
        searchMapFragment.map.setOnMarkerClickListener(searchMapFragment);
        // Uses the pager's current page, because the page may have changed before the map loaded.
        searchMapFragment.showMarkers(searchMapFragment.resultPager.getCurrentItem());
    }
}
