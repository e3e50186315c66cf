package com.lordatec.flycar.customer.activity;

import android.view.View;

class HomeExpandClickListener implements View.OnClickListener {

    final HomeActivity2 activity;

    HomeExpandClickListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // true books for later. The collapse listener passes false, an order now.
        activity.startOrder(true);
    }
}
