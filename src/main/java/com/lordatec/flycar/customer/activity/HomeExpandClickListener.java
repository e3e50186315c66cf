package com.lordatec.flycar.customer.activity;

import android.view.View;

class HomeExpandClickListener implements View.OnClickListener {

    final HomeActivity2 activity;

    HomeExpandClickListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // true expands the top area. The collapse listener passes false.
        activity.switchTopMode(true);
    }
}
