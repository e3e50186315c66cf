package com.lordatec.flycar.customer.view.adapter;

import android.app.Activity;
import android.view.View;

import com.lordatec.flycar.customer.activity.MyIntegralActivity;

/**
 * Opens the points and member level screen; the adapter's context must be an Activity.
 */
class ContributionLevelClickListener implements View.OnClickListener {
    final MessageOrderListAdapter adapter;

    ContributionLevelClickListener(MessageOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MyIntegralActivity.start((Activity) adapter.context);
    }
}
