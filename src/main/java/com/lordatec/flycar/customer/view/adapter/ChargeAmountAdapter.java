/*
 * Shows charge amounts, one String item per row in amountTextView. getItem is routed through
 * getAmount, so callers receive that String directly.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;

import java.util.List;

/**
 * 充值金额数据适配器
 */
public class ChargeAmountAdapter extends BaseDataAdapter {
	private LayoutInflater inflater;

	public ChargeAmountAdapter(Context context, List items) {
		super(context, items);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Casts the raw item to String, so a list entry of any other type throws ClassCastException
	 * here and in getView.
	 */
	public String getAmount(int position) {
		return (String) items.get(position);
	}
	

	@Override
	public Object getItem(int position) {
		return getAmount(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleHolder holder = null;
		if (convertView == null) {
			// Passing the parent with attachToRoot false applies its layout params without
			// attaching the row, since the list attaches it itself.
			convertView = inflater.inflate(R.layout.view_charge_amount_list_item, parent, false);
			holder = new TitleHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.amountTextView);
			convertView.setTag(holder);
		} else {
			holder = (TitleHolder) convertView.getTag();
		}

		holder.titleText.setText((String) items.get(position));
		return convertView;
	}
}
