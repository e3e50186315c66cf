package com.lordatec.flycar.customer.view.dialog;

/**
 * Argument-free callback, implemented by DateDialogConfirmListener, which reads the picked date
 * itself.
 */
public interface DateConfirmListener {

    void onDateConfirm();
}
