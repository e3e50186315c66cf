/*
 * Fills in the trip's start point from a received point of interest, but only when it lies in city
 * code 310000 and the fragment's startPoiChosen flag is still false, so a received point never
 * replaces one the user has already picked.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.provider.PoiCallback;

class AirportsLoadedListener implements PoiCallback {
    final ScheduleInfoFragment fragment;

    AirportsLoadedListener(ScheduleInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPoiReceived(Poi poi) {
        if (poi != null && poi.getCityCode() == 310000 && !fragment.startPoiChosen) {
            poi.setCityCode(poi.getCityCode());
            fragment.order.setStartPoi(poi);
            fragment.fromCard.setInputMode(1);
            fragment.fromCard.setMainText(poi.getTitle());
            fragment.fromCard.setSubText(poi.getAddress());
        }
    }
}
