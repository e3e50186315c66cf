/*
 * Receives the current location for the common-address screen. It hides the progress view, then
 * either stores the place as currentPoi and shows its title, or reveals the refresh button.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.provider.PoiCallback;

/**
 * 当前位置回调
 */
class CurrentLocationCallback implements PoiCallback {
    
    final CommonAddressListFragment fragment;
    
    CurrentLocationCallback(CommonAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPoiReceived(Poi poi) {
        fragment.progressView.setVisibility(View.GONE);
        // A place is accepted only if it is non-null, has city code 310000 and passes verify();
        // otherwise currentPoi is left unchanged.
        if ((poi != null) && (poi.getCityCode() == 310000) && poi.verify()) {
        	fragment.currentPoi = poi;
        	fragment.currentAddressText.setText(poi.getTitle());
        } else {
        	fragment.refreshButton.setVisibility(View.VISIBLE);
        }
    }
}
