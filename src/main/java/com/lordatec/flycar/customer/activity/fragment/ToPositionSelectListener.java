/*
 * Applies the position chosen in a ChoosePositionDialog as the trip's end. The order gets its
 * code, name and end point, and the to card shows the name. With no selection, nothing changes.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.model.AirportPoi;
import com.lordatec.flycar.customer.view.dialog.ChoosePositionDialog;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class ToPositionSelectListener implements DateConfirmListener {
    final ScheduleInfoFragment fragment;
    final ChoosePositionDialog dialog;

    ToPositionSelectListener(ScheduleInfoFragment fragment, ChoosePositionDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDateConfirm() {
        AirportPoi selectedAirport = dialog.getSelectedAirport();
        if (selectedAirport != null) {
            // FromPositionSelectListener writes the same airport code and name fields, so
            // whichever dialog is confirmed last sets them.
            fragment.order.setAirPortCode(selectedAirport.getCode());
            fragment.order.setAirPortName(selectedAirport.getName());
            fragment.order.setEndPoi(selectedAirport);
            fragment.toCard.setContent(selectedAirport.getName());
        }
    }
}
