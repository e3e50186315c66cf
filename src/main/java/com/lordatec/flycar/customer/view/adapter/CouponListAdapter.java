/*
 * Binds coupons to rows that show a CouponInfoLayout plus either a share icon or a selection mark,
 * depending on the mode fixed at construction. When a CouponActionListener is set, each share icon
 * gets a CouponShareClickListener that forwards that row's coupon to it. setListener must
 * therefore be called before rows are bound.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.view.widget.CouponInfoLayout;

import java.util.List;

public class CouponListAdapter extends BaseDataAdapter<CouponInfo> {

	private int selectMode;
	private int selectedCouponId;
	
	/**
	 * Package-private so that CouponShareClickListener can read it at click time.
	 */
	CouponActionListener listener;
	
	public CouponListAdapter(Context context, List<CouponInfo> items, int selectMode, int selectedCouponId) {
		super(context, items);
		this.selectMode = selectMode;
		this.selectedCouponId = selectedCouponId;
	}
	
	public void setListener(CouponActionListener listener) {
		this.listener = listener;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_my_coupon_list_item, null);
			holder = new CouponViewHolder();
			holder.infoLayout = (CouponInfoLayout) convertView.findViewById(R.id.couponInfoLayout);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.selectCoupon);
			holder.shareIcon = (ImageView) convertView.findViewById(R.id.shareCoupon);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		
		final CouponInfo coupon = items.get(position);
		holder.infoLayout.setCouponInfo(coupon, true);
		
		// mode 1: coupons can be shared, no selection mark
		if(selectMode == 1) {
			holder.shareIcon.setVisibility(View.VISIBLE);
			holder.selectIcon.setVisibility(View.GONE);
		} else {
			holder.shareIcon.setVisibility(View.GONE);
			// Example: with selectedCouponId 7, only the coupon whose getCouponId() is 7 shows the
			// select icon, and every other row hides it.
			if(selectedCouponId == coupon.getCouponId()) {
				holder.selectIcon.setVisibility(View.VISIBLE);
			} else {
				holder.selectIcon.setVisibility(View.GONE);
			}			
		}
		
		if (listener != null) {
			// A new click listener is built on each bind, so a recycled icon reports the coupon
			// now bound to its row rather than the earlier one.
			holder.shareIcon.setOnClickListener(new CouponShareClickListener(this, coupon));
		}
		
		return convertView;
	}
}
