/*
 * Caches the title, amount, date and status views of one invoice row, with the adapter that
 * created it.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.widget.TextView;

class InvoiceViewHolder {
	final InvoiceListAdapter adapter;
	
	TextView nameText;
	TextView moneyText;
	TextView dateText;
	TextView statusText;
	
	InvoiceViewHolder(InvoiceListAdapter adapter) {
		this.adapter = adapter;
	}
}
