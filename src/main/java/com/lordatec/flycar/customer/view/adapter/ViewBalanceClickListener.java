package com.lordatec.flycar.customer.view.adapter;

import android.view.View;

import com.lordatec.flycar.customer.activity.MyBalanceActivity;

/**
 * Opens the balance screen using the adapter's context, with no per-row data captured.
 */
class ViewBalanceClickListener implements View.OnClickListener {

    final MessageOrderListAdapter adapter;

    ViewBalanceClickListener(MessageOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MyBalanceActivity.start(adapter.context);
    }
}
