/*
 * Forwards a click on a coupon's share icon to the adapter's listener, passing the coupon captured
 * when the row was bound.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;

import com.lordatec.flycar.customer.model.CouponInfo;

class CouponShareClickListener implements View.OnClickListener {
	final CouponListAdapter adapter;
	final CouponInfo info;
	
	CouponShareClickListener(CouponListAdapter adapter, CouponInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onCouponShare(info);
	}
	
}
