package com.lordatec.flycar.customer.activity.fragment;

import com.amap.api.maps.AMap;

/**
 * Callbacks from MapFragment: the map has loaded, and the all and current-location buttons
 * were clicked.
 */
public interface MapEventListener {
    public void onMapLoaded(AMap amap);

    public void onLocateClicked();

    public void onShowAllClicked();
}
