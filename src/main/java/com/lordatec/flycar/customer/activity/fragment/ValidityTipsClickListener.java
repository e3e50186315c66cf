/*
 * Shows a tips dialog containing the validity illustration over the second binding fragment. The
 * dialog targets that fragment and is shown through its fragment manager under the tag
 * validdateTipDialog.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.view.dialog.TipsDialogFragment;

class ValidityTipsClickListener implements View.OnClickListener {

  final MyCreditCardBindStep2Fragment fragment;

  ValidityTipsClickListener(MyCreditCardBindStep2Fragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View v) {
    TipsDialogFragment dialogFragment =
        TipsDialogFragment.newInstance(R.drawable.dialog_tips_validity);
    dialogFragment.setTargetFragment(fragment, 0);
    dialogFragment.show(fragment.getFragmentManager(), "validdateTipDialog");
  }
}
