/*
 * Caches one coupon cell's views. CouponExchangeAdapter gives the two points fields identical text
 * and the two exchange buttons an identical enabled state.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flycar.customer.view.widget.FlipLayout;

class CouponGridViewHolder {
	FlipLayout flipLayout;
	NetworkImageView carTypeImage;
	TextView couponDeno;
	TextView couponName;
	TextView points1;
	TextView points2;	
	TextView exchange1;
	TextView exchange2;
	TextView carTypeText;
	TextView serviceTypeText;
	ImageView overImage;					// 优惠券已换完的标记
}
