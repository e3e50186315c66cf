/*
 * Dialog confirm listener that starts the card-binding activity from the bound-card fragment's
 * current activity when the user confirms.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.activity.MyCreditCardBindActivity;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

/**
 * 跳转绑卡页面
 */
class CreditCardBindDialogListener implements DateConfirmListener {
    final MyCreditCardBoundFragment fragment;

    CreditCardBindDialogListener(MyCreditCardBoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateConfirm() {
        // The activity is read from the fragment at confirm time, not when the listener is built.
        MyCreditCardBindActivity.start(fragment.getActivity());
    }
}
