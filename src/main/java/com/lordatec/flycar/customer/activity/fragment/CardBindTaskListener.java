/*
 * Verification callback that reports each result as a toast in the bind-step-2 fragment's
 * activity, using the string resource id it is given.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.task.VerificationCallback;

/**
 * 提示结果，成功后禁用按钮
 */
class CardBindTaskListener implements VerificationCallback
{
    final MyCreditCardBindStep2Fragment fragment;

    CardBindTaskListener(MyCreditCardBindStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showSuccessMessage(int resId)
    {
        ToastUtils.showToast(fragment.getActivity(), resId);
        // Only success disables the fragment's verify-code button. showErrorMessage leaves the
        // button as it was.
        fragment.verifyCodeButton.setEnabled(false);
    }

    @Override
    public void showErrorMessage(int resId)
    {
        ToastUtils.showToast(fragment.getActivity(), resId);
    }
}
