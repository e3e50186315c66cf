/*
 * When the dialog is confirmed, logs the account out, opens the home screen and finishes the
 * current activity, in that order. The stored account is therefore cleared before the home screen
 * is started.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class BusinessPositionDialogListener implements DateConfirmListener {
    final ScheduleInfoWithCarFragment fragment;

    BusinessPositionDialogListener(ScheduleInfoWithCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateConfirm() {
        AccountStore.getInstance(fragment.getActivity()).logout();
        HomeActivity2.startHome(fragment.getActivity());
        fragment.getActivity().finish();
    }
}
