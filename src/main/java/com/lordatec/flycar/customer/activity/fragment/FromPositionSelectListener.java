/*
 * Applies the airport or station chosen in a ChoosePositionDialog as the trip's start. The order
 * gets its code, start point and name, and the from card shows the name. The call-phone view is
 * shown only for plane-arrival orders.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.model.AirportPoi;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.view.dialog.ChoosePositionDialog;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class FromPositionSelectListener implements DateConfirmListener {
    final ScheduleInfoFragment fragment;
    final ChoosePositionDialog dialog;

    FromPositionSelectListener(ScheduleInfoFragment fragment, ChoosePositionDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDateConfirm() {
        AirportPoi selectedAirport = dialog.getSelectedAirport();
        // A dialog confirmed with nothing selected changes nothing.
        if (selectedAirport != null) {
            fragment.order.setAirPortCode(selectedAirport.getCode());
            fragment.order.setStartPoi(selectedAirport);
            fragment.order.setAirPortName(selectedAirport.getName());
            fragment.fromCard.setContent(selectedAirport.getName());
            // Example: a SERVICE_TYPE_PLANE_ARRIVE order whose chosen name lacks the text 火车 shows
            // the call-phone view. The same order with a name containing that text hides it, and
            // so does any other service type.
            if (selectedAirport.getName().contains("火车")
                    || fragment.order.getServiceTypeId() != OrderInfo.SERVICE_TYPE_PLANE_ARRIVE) {
                if (fragment.callPhoneView.getVisibility() != View.GONE) {
                    fragment.callPhoneView.setVisibility(View.GONE);
                }
            } else {
                fragment.callPhoneView.setVisibility(View.VISIBLE);
            }
        }
    }
}
