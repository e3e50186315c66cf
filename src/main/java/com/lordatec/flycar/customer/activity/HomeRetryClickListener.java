package com.lordatec.flycar.customer.activity;

import android.view.View;

class HomeRetryClickListener implements View.OnClickListener {

    final HomeActivity2 activity;

    HomeRetryClickListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the self-drive page; the activity builds its URL.
        activity.openSelfDrive();
    }
}
