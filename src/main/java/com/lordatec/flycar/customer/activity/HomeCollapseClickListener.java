package com.lordatec.flycar.customer.activity;

import android.view.View;

class HomeCollapseClickListener implements View.OnClickListener {

    final HomeActivity2 activity;

    HomeCollapseClickListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // false collapses the top area. The expand listener passes true.
        activity.switchTopMode(false);
    }
}
