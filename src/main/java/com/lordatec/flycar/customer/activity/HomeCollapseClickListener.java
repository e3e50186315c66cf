package com.lordatec.flycar.customer.activity;

import android.view.View;

class HomeCollapseClickListener implements View.OnClickListener {

    final HomeActivity2 activity;

    HomeCollapseClickListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // false orders a car now. The expand listener passes true, a booking.
        activity.startOrder(false);
    }
}
