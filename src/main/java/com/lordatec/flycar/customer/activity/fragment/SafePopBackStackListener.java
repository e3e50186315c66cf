/*
 * Confirm handler that pops the schedule fragment's back stack immediately and ignores any
 * exception the pop throws, such as IllegalStateException after the state has been saved.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class SafePopBackStackListener implements DateConfirmListener {
    final ScheduleChooseCarFragment chooseCarFragment;

    SafePopBackStackListener(ScheduleChooseCarFragment chooseCarFragment) {
        this.chooseCarFragment = chooseCarFragment;
    }

    @Override
    public void onDateConfirm() {
        try {
            chooseCarFragment.getFragmentManager().popBackStackImmediate();
        } catch (Exception e) {

        }
    }
}
