/*
 * Confirm handler for schedule-screen dialogs that need no action on confirm; onDateConfirm is
 * empty on purpose.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class NoOpDialogListener implements DateConfirmListener {
    final ScheduleChooseCarFragment chooseCarFragment;

    NoOpDialogListener(ScheduleChooseCarFragment chooseCarFragment) {
        this.chooseCarFragment = chooseCarFragment;
    }

    @Override
    public void onDateConfirm() {

    }
}
