/*
 * Click handler that opens the fee detail screen for the order held in the trip fee activity's
 * orderInfo, read at the moment of the click.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

class TripFeeClickListener implements View.OnClickListener {
    final MyTripFeeActivity activity;

    TripFeeClickListener(MyTripFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyTripFeeDetailActivity.startFeeDetail(activity, activity.orderInfo);
    }
}
