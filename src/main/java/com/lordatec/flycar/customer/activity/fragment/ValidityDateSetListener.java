/*
 * Takes the date chosen in the validity dialog, stores its year and month on the second binding
 * fragment and shows them in the validity field via formatValidity. The day is discarded.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.view.dialog.DateSetListener;

class ValidityDateSetListener implements DateSetListener {

  final ValidityClickListener holder;

  ValidityDateSetListener(ValidityClickListener holder) {
    this.holder = holder;
  }

  public void onDateSet(int year, int month, int day) {
    holder.fragment.validYear = year;
    holder.fragment.validMonth = month;
    holder.fragment.validityEditText.setText(holder.fragment.formatValidity(year, month));
  }
}
