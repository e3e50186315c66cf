/*
 * Confirm handler that pops the schedule fragment's back stack straight away. Unlike
 * SafePopBackStackListener, it lets any exception from the pop propagate.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class PopBackStackListener implements DateConfirmListener {
    final ScheduleChooseCarFragment chooseCarFragment;

    PopBackStackListener(ScheduleChooseCarFragment chooseCarFragment) {
        this.chooseCarFragment = chooseCarFragment;
    }

    @Override
    public void onDateConfirm() {
        chooseCarFragment.getFragmentManager().popBackStackImmediate();
    }
}
