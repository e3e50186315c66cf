/*
 * Click handler that shows a tips dialog with the CVV illustration drawable on top of the
 * bind-step-2 fragment.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.view.dialog.TipsDialogFragment;

/**
 * 查看CVV提示对话框
 */
class CvvTipClickListener implements View.OnClickListener {
    final MyCreditCardBindStep2Fragment fragment;

    CvvTipClickListener(MyCreditCardBindStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TipsDialogFragment dialog = TipsDialogFragment
                .newInstance(R.drawable.dialog_tips_cvv);
        // Setting the bind-step-2 fragment as target links the dialog back to it. Request code 0
        // is not otherwise used here.
        dialog.setTargetFragment(fragment, 0);
        // The dialog is shown through the fragment's manager under the tag cvvTipDialog.
        dialog.show(fragment.getFragmentManager(), "cvvTipDialog");
    }
}
