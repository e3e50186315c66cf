package com.lordatec.flycar.customer.view.dialog;

/**
 * Argument-free callback; the call-phone confirm listener invokes it after closing its dialog.
 */
public interface CancelListener {

    /**
     * 当点击提示对话框的“返回”按钮的时候回调
     */
    void onCancel();
}
