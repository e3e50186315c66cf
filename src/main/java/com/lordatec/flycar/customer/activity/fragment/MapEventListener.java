package com.lordatec.flycar.customer.activity.fragment;

import com.amap.api.maps.AMap;

/**
 * Callbacks tied to the lifecycle of the AMap instance passed to a listener.
 */
public interface MapEventListener {
    public void onMapAttached(AMap amap);

    public void onMapRelease();

    public void onMapPrepared();
}
