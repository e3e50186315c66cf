/*
 * Handles a tap on the car list. Only a car whose getWordStatus() is 1 becomes the selected car,
 * and a tap on any other row clears the selection. The call-driver view is refreshed in every
 * case.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.amap.api.maps.model.Marker;
import com.lordatec.flycar.customer.model.BusinessCar;

class CarItemClickListener implements AdapterView.OnItemClickListener {
    final ScheduleInfoWithCarFragment fragment;

    CarItemClickListener(ScheduleInfoWithCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        ListAdapter adapter = fragment.carList.getAdapter();
        BusinessCar car = (BusinessCar) adapter.getItem(pos);
        if (car != null && car.getWordStatus() == 1) {
            fragment.selectedCarNum = car.getCarNum();

            Marker marker = fragment.findMarkerByCarNum(fragment.selectedCarNum);
            if (marker != null) {
                fragment.showSelectedMarker(marker);
            } else {
                if (fragment.selectedMarker != null) {
                    fragment.selectedMarker.hideInfoWindow();
                }
            }
        } else {
            fragment.selectedCarNum = null;
        }
        fragment.updateCallDriverView();
    }
}
