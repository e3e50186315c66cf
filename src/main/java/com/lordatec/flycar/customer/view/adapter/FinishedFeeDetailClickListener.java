/*
 * Click handler that starts MyTripFeeActivity for the trip id stored when the listener was built,
 * using the owning adapter's context.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;

import com.lordatec.flycar.customer.activity.MyTripFeeActivity;

class FinishedFeeDetailClickListener implements View.OnClickListener {

    final MessageOrderListAdapter adapter;
    final long tripId;

    FinishedFeeDetailClickListener(MessageOrderListAdapter adapter, long tripId) {
        this.adapter = adapter;
        this.tripId = tripId;
    }


    @Override
    public void onClick(View v) {
        MyTripFeeActivity.start(adapter.context, tripId);
    }
}
