/*
 * Confirm listener with an empty callback; confirming triggers no action on the fragment.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class DismissDialogListener implements DateConfirmListener {

    final SchedulePayFragment fragment; 
    
    DismissDialogListener(SchedulePayFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onDateConfirm() {
    }
}
