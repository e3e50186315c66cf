/*
 * Opens MyCreditCardBankListActivity when a view in the first card-binding fragment is clicked,
 * passing that fragment and the value 1 to its start method.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.activity.MyCreditCardBankListActivity;

class BankListClickListener implements View.OnClickListener {

  final MyCreditCardBindStep1Fragment fragment;

  BankListClickListener(MyCreditCardBindStep1Fragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View v) {
    MyCreditCardBankListActivity.start(fragment, 1);
  }
}
