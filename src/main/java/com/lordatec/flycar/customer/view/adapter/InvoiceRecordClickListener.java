/*
 * Click handler that opens MyInvoiceHistoryListActivity from the owning adapter's context; the
 * same screen opens for every row.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;

import com.lordatec.flycar.customer.activity.MyInvoiceHistoryListActivity;

class InvoiceRecordClickListener implements View.OnClickListener {

    final MessageOrderListAdapter adapter;

    InvoiceRecordClickListener(MessageOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MyInvoiceHistoryListActivity.start(adapter.context);
    }
}
