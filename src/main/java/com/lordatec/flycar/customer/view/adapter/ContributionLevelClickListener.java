/*
 * Starts MyEnvironmentActivity when a view is clicked, using the context of the
 * MessageOrderListAdapter this listener was built with.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;

import com.lordatec.flycar.customer.activity.MyEnvironmentActivity;

class ContributionLevelClickListener implements View.OnClickListener {

    final MessageOrderListAdapter adapter;

    ContributionLevelClickListener(MessageOrderListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        // The adapter's context is read at each click, not stored here.
        MyEnvironmentActivity.start(adapter.context);
    }
}
