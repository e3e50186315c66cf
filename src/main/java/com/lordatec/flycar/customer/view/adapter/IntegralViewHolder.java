/*
 * Caches the content, divider, date, type and amount views of one integral row, together with the
 * adapter that created it.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;
import android.widget.TextView;

class IntegralViewHolder {
	final IntegralListAdapter adapter;
	
	View contentView;
	View dividerView;
	TextView dateText;
	TextView typeText;
	TextView integralText;
	
	IntegralViewHolder(IntegralListAdapter adapter) {
		this.adapter = adapter;
	}
}
