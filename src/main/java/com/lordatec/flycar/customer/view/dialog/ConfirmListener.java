package com.lordatec.flycar.customer.view.dialog;

/**
 * Argument-free callback; the implementer receives no result from the dialog.
 */
public interface ConfirmListener {

    /**
     * 当点击提示对话框的“确认”按钮的时候回调
     */
    void onConfirm();
}
