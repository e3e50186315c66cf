/*
 * Links a toggle in the first card-binding fragment to the next-step button: checking the toggle
 * enables the button and unchecking it disables it.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.widget.Button;
import android.widget.CompoundButton;

import com.lordatec.flycar.customer.R;

class BindButtonToggleListener implements CompoundButton.OnCheckedChangeListener {

  final MyCreditCardBindStep1Fragment fragment;

  BindButtonToggleListener(MyCreditCardBindStep1Fragment fragment) {
    this.fragment = fragment;
  }

  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The button is looked up in the host activity's layout, so the toggle changes nothing when
    // that layout has no nextStepButton.
    Button nextStepButton = (Button) fragment.getActivity().findViewById(R.id.nextStepButton);
    if (nextStepButton != null) {
      nextStepButton.setEnabled(isChecked);
    }
  }
}
