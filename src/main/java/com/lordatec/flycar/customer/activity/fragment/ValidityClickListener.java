/*
 * Opens a date dialog for picking the card's validity in the second binding fragment.
 * ValidityDatePickListener sets up the picker's range, and ValidityDateSetListener writes the
 * chosen year and month back to the fragment.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.view.dialog.DateDialogFragment;

class ValidityClickListener implements View.OnClickListener {

  final MyCreditCardBindStep2Fragment fragment;

  ValidityClickListener(MyCreditCardBindStep2Fragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View v) {

    DateDialogFragment dialogFragment =
        DateDialogFragment.newInstance2(R.string.my_credit_card_bind_dialog_select_validity_title);
    // Making the fragment the dialog's target links the dialog to it; the tag names the dialog in
    // the fragment manager.
    dialogFragment.setTargetFragment(fragment, 0);
    dialogFragment.setInitializer(new ValidityDatePickListener(this));
    dialogFragment.setOnSelectListener(new ValidityDateSetListener(this));
    dialogFragment.show(fragment.getFragmentManager(), "validityTipDialog");
  }
}
