/*
 * Shows account transactions as rows with an icon, a description, a signed amount, a coloured
 * status badge and a time. getView branches on the deal type. Consumption rows take their icon and
 * text from the business and service type and append the start place. Charge rows show a plus
 * amount, and withdrawal rows show a minus amount. The status badge is green for status 1 and gray
 * otherwise. getItemId returns the order id only for consumption rows and 0 for every other type.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.DealInfo;
import com.lordatec.flycar.customer.model.Poi;

import java.util.List;

public class DealHistoryAdapter extends BaseDataAdapter<DealInfo> {

	public DealHistoryAdapter(Context context, List<DealInfo> items) {
		super(context, items);
	}

	@Override
	public long getItemId(int position) {
		// Example: a consumption deal with order id 1203 yields 1203, while a charge or a
		// withdrawal yields 0, so those rows cannot be told apart by id.
		if (items.get(position).getDealType() == DealInfo.DEAL_TYPE_CONSUME) {
			return items.get(position).getOrderId();
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DealViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_my_bill_list_item, null);
			holder = new DealViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.dealTypeImageView);
			holder.descText = (TextView) convertView.findViewById(R.id.dealDescTextView);
			holder.timeText = (TextView) convertView.findViewById(R.id.dealTimeTextView);
			holder.amountText = (TextView) convertView.findViewById(R.id.dealAmountTextView);
			holder.statusText = (TextView) convertView.findViewById(R.id.dealStatusTextView);
			convertView.setTag(holder);
		} else {
			holder = (DealViewHolder) convertView.getTag();
		}

		DealInfo dealInfo = items.get(position);
		int dealType = dealInfo.getDealType();
		int status = dealInfo.getDealStatus();

		if (dealType == DealInfo.DEAL_TYPE_CONSUME) {
			holder.amountText.setText("-" + FormatUtils.formatMoney(dealInfo.getQuota()));

			StringBuilder descBuilder = new StringBuilder();
			// Business type 2 is checked first, so it takes precedence over any service type.
			// Otherwise, service types 1 to 5 each map to their own icon and label, and any other
			// id falls back to the generic icon with getServiceTypeName() as the label.
			if (dealInfo.getBusiType() == 2) {
				descBuilder.append(context.getString(R.string.global_now));
				holder.icon.setImageResource(R.drawable.my_bill_icon_now);
			} else if (dealInfo.getServiceTypeId() == 1) {
				holder.icon.setImageResource(R.drawable.my_bill_icon_arriv);
				descBuilder.append(context.getString(R.string.global_plane_arrive));
			} else if (dealInfo.getServiceTypeId() == 2) {
				holder.icon.setImageResource(R.drawable.my_bill_icon_catelog);
				descBuilder.append(context.getString(R.string.global_plane_go));
			} else if (dealInfo.getServiceTypeId() == 4) {
				holder.icon.setImageResource(R.drawable.my_bill_icon_halfdaycar);
				descBuilder.append(context.getString(R.string.global_half_day_rant));
			} else if (dealInfo.getServiceTypeId() == 5) {
				holder.icon.setImageResource(R.drawable.my_bill_icon_daycar);
				descBuilder.append(context.getString(R.string.global_day_rant));
			} else if (dealInfo.getServiceTypeId() == 3) {
				holder.icon.setImageResource(R.drawable.my_bill_icon_timecar);
				descBuilder.append(context.getString(R.string.global_plane_rent));
			} else {
				holder.icon.setImageResource(R.drawable.my_bill_icon_other);
				descBuilder.append(dealInfo.getServiceTypeName());
			}
			// A label followed by start title T gives "label-T". A null Poi, or a title that is
			// null or empty, leaves the label alone, since TextUtils.isEmpty covers both cases.
			String startPoi = "";
			Poi poi = dealInfo.getStartPoi();
			if (poi != null) {
				startPoi = poi.getTitle();
			}
			if (!TextUtils.isEmpty(startPoi)) {
				descBuilder.append("-").append(startPoi);
			}

			holder.descText.setText(descBuilder.toString());

			// The payment way picks the badge wording: 2 names the credit card, 4 the enterprise
			// account, and any other value the balance. Status 1 gives the success wording, and
			// every other status gives the failure wording.
			int dealWay = dealInfo.getDealWay();
			if (1 == status) {
				if (dealWay == 2) {
					holder.statusText.setText("信用卡消费成功");
				} else if (dealWay == 4) {
					holder.statusText.setText("企业账户消费成功");
				} else {
					holder.statusText.setText("余额消费成功");
				}
				// Background and text colour are set in both branches because the row may be a
				// recycled view that last showed the opposite status.
				holder.statusText.setBackgroundResource(R.drawable.global_light_green_border);
				holder.statusText.setTextColor(context.getResources().getColor(R.color.light_green));
			} else {
				if (dealWay == 2) {
					holder.statusText.setText("信用卡消费失败");
				} else if (dealWay == 4) {
					holder.statusText.setText("企业账户消费失败");
				} else {
					holder.statusText.setText("余额消费失败");
				}
				holder.statusText.setBackgroundResource(R.drawable.global_gray_border);
				holder.statusText.setTextColor(Color.parseColor("#cccccc"));
			}

		} else if (dealType == DealInfo.DEAL_TYPE_CHARGE) {
			// Charges add to the balance, so the amount takes a plus prefix, unlike the minus used
			// for consumption and withdrawal.
			holder.amountText.setText("+" + FormatUtils.formatMoney(dealInfo.getQuota()));
			holder.icon.setImageResource(R.drawable.my_bill_icon_charge);
			holder.descText.setText("充值");
			if (1 == status) {
				holder.statusText.setText("余额充值成功");
				holder.statusText.setBackgroundResource(R.drawable.global_light_green_border);
				holder.statusText.setTextColor(context.getResources().getColor(R.color.light_green));
			} else {
				holder.statusText.setText("余额充值失败");
				holder.statusText.setBackgroundResource(R.drawable.global_gray_border);
				holder.statusText.setTextColor(Color.parseColor("#cccccc"));
			}

		} else if (dealType == DealInfo.DEAL_TYPE_WITHDRAW) {
			holder.amountText.setText("-" + FormatUtils.formatMoney(dealInfo.getQuota()));
			holder.icon.setImageResource(R.drawable.my_bill_icon_withdraw);
			holder.descText.setText("提现");
			if (1 == status) {
				holder.statusText.setText("余额消费成功");
				holder.statusText.setBackgroundResource(R.drawable.global_light_green_border);
				holder.statusText.setTextColor(context.getResources().getColor(R.color.light_green));
			} else {
				holder.statusText.setText("余额消费失败");
				holder.statusText.setBackgroundResource(R.drawable.global_gray_border);
				holder.statusText.setTextColor(Color.parseColor("#cccccc"));
			}

		}

		// The time is formatted on every row regardless of type, as the full date down to seconds.
		holder.timeText.setText(DateUtils.formatMillis(dealInfo.getDealTime(), "yyyy-MM-dd HH:mm:ss"));
		return convertView;
	}

}
