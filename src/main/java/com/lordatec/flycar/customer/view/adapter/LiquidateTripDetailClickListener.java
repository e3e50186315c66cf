/*
 * Click handler that starts MyTripDetailActivity for the captured trip id and the constant 1,
 * using the owning adapter's context.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;

import com.lordatec.flycar.customer.activity.MyTripDetailActivity;

class LiquidateTripDetailClickListener implements View.OnClickListener {

    final MessageOrderListAdapter adapter;
    final long tripId;

    LiquidateTripDetailClickListener(MessageOrderListAdapter adapter, long tripId) {
        this.adapter = adapter;
        this.tripId = tripId;
    }

    @Override
    public void onClick(View v) {
        MyTripDetailActivity.start(adapter.context, tripId, 1);
    }
}
