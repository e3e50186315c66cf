/*
 * Click handler that opens a call dialog for the driver of the current order, using the label and
 * phone number held by the car location screen.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;

/**
 * 给司机打电话的点击事件监听器。
 * 
 */
class CallDriverClickListener2 implements OnClickListener {
  final CarLocationActivity carLocationActivity;

  CallDriverClickListener2(CarLocationActivity carLocationActivity) {
    this.carLocationActivity = carLocationActivity;
  }

  @Override
  public void onClick(View v) {
    // The number is read at click time, so it comes from whatever order info the screen holds when
    // the button is pressed.
    String phoneNumber = this.carLocationActivity.orderInfo.getDriverPhone();
    CallPhoneDialogFragment callDialog = CallPhoneDialogFragment.newInstance(
        this.carLocationActivity.driverLabel, phoneNumber);
    callDialog.show(this.carLocationActivity.getFragmentManager(), "callDriverDailog");
  }
}
