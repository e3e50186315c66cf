/*
 * Supplies the map's marker info window as one whole custom view. getInfoWindow inflates a fresh
 * layout, stores it on the fragment and lets updateInfoWindow fill it for the marker.
 * getInfoContents returns null.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.lordatec.flycar.customer.R;

class CarInfoWindowAdapter implements AMap.InfoWindowAdapter {
    final ScheduleInfoWithCarFragment fragment;

    CarInfoWindowAdapter(ScheduleInfoWithCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        fragment.infoWindowView = View.inflate(fragment.getActivity(), R.layout.view_car_status_info, null);
        fragment.updateInfoWindow(marker);
        return fragment.infoWindowView;
    }
}
