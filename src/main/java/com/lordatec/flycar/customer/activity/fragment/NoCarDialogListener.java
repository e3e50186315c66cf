/*
 * Handles confirmation of the dialog it is attached to. When the constructor flag is true it opens
 * the home screen; otherwise confirming does nothing. The flag is fixed when the listener is
 * built.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class NoCarDialogListener implements DateConfirmListener {
    final ScheduleInfoWithCarFragment fragment;
    final boolean startHomeOnConfirm;

    NoCarDialogListener(ScheduleInfoWithCarFragment fragment, boolean startHome) {
        this.fragment = fragment;
        this.startHomeOnConfirm = startHome;
    }

    @Override
    public void onDateConfirm() {
        if (startHomeOnConfirm) {
            HomeActivity2.startHome(fragment.getActivity());
        }
    }
}
