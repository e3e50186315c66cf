/*
 * Caches the coupon details layout and the select and share icons of one coupon row.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.widget.ImageView;

import com.lordatec.flycar.customer.view.widget.CouponInfoLayout;

class CouponViewHolder {
	CouponInfoLayout infoLayout;
	ImageView selectIcon;
	ImageView shareIcon;
}
