package com.lordatec.flycar.customer.view.dialog;

import android.view.View;

/**
 * Handles the RT dialog's confirm button: it closes the dialog only when dismissOnConfirm is set,
 * then calls onDateConfirm on the confirm callback if present. With dismissOnConfirm false the
 * dialog stays open after confirming.
 */
class RTDialogConfirmClickListener implements View.OnClickListener {

    final RTDialogFragment fragment;

    RTDialogConfirmClickListener(RTDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dismissOnConfirm) {
            fragment.dismissAllowingStateLoss();
        }
        if (fragment.confirmCallback != null) {
            fragment.confirmCallback.onDateConfirm();
        }
    }
}
