package com.lordatec.flycar.customer.view.adapter;

import android.view.View;

import com.lordatec.flycar.customer.activity.MyBalanceActivity;

/**
 * Opens the balance screen using the adapter's context; no row data is needed.
 */
class RechargeClickListener implements View.OnClickListener {

    final MessageOrderListAdapter adapter;

    RechargeClickListener(MessageOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MyBalanceActivity.start(adapter.context);
    }
}
