/*
 * Click handler on the trip list that opens the history trip list, passing the trip list activity
 * as context.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

class TripListHistoryClickListener implements View.OnClickListener {
    final MyTripListActivity activity;

    TripListHistoryClickListener(MyTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyHistoryTripListActivity.start(activity);
    }
}
