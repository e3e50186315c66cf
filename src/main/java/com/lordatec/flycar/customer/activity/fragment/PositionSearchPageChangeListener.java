/*
 * Keeps the search result map in step with the result pager. When a page is selected after the map
 * has loaded, it refreshes the arrows, moves the camera to that page's POI and selects the marker
 * at the same index. The pois and markers lists must therefore line up one to one with the pages.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.support.v4.view.ViewPager;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lordatec.flycar.customer.model.Poi;

class PositionSearchPageChangeListener implements ViewPager.OnPageChangeListener {
    final PositionSearchResultMapFragment searchMapFragment;

    PositionSearchPageChangeListener(PositionSearchResultMapFragment searchMapFragment) {
        this.searchMapFragment = searchMapFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Before the map is loaded, the map and markers are not ready; the map-ready listener
        // shows the current page later.
        if (searchMapFragment.initialized) {
            searchMapFragment.updateArrows();
            Poi poi = searchMapFragment.pois.get(position);
            LatLng location = new LatLng(poi.getLatitude(), poi.getLongitude());
            // changeLatLng moves only the centre, keeping the current zoom.
            searchMapFragment.map.animateCamera(CameraUpdateFactory.changeLatLng(location));
            Marker markerAtPosition = searchMapFragment.markers.get(position);
            searchMapFragment.selectMarker(markerAtPosition);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
