/*
 * Shows a growing list of invoice requests with title, amount, creation time and a status badge,
 * without using BaseDataAdapter. Records are appended through addInvoices, which refreshes the
 * list. Each row is rebuilt in getView from the record at its position.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.InvoiceInfo;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListAdapter extends BaseAdapter {
	/**
	 * Shared pattern for creation times, down to the second.
	 */
	private static String datePattern = "yyyy-MM-dd HH:mm:ss";

	private List<InvoiceInfo> invoices = new ArrayList<InvoiceInfo>();;

	public InvoiceListAdapter() {
	}

	/**
	 * Adds to the existing records rather than replacing them, and the list shows the combined
	 * contents after notifyDataSetChanged.
	 */
	public void addInvoices(List<InvoiceInfo> invoiceInfos) {
		invoices.addAll(invoiceInfos);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return invoices.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvoiceViewHolder holder = null;
		if (convertView == null) {
			holder = new InvoiceViewHolder(this);
			convertView = View.inflate(parent.getContext(), R.layout.view_my_invoice_history_list_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.invoice_name);
			holder.moneyText = (TextView) convertView.findViewById(R.id.invoice_money);
			holder.dateText = (TextView) convertView.findViewById(R.id.invoice_date);
			holder.statusText = (TextView) convertView.findViewById(R.id.invoice_status);
			convertView.setTag(holder);
		} else {
			holder = (InvoiceViewHolder) convertView.getTag();
		}

		InvoiceInfo invoiceInfo = invoices.get(position);

		holder.nameText.setText(invoiceInfo.getTitle());
		// The fullwidth currency sign ￥ is prepended to the result of FormatUtils.formatDecimal.
		holder.moneyText.setText("￥" + FormatUtils.formatDecimal(invoiceInfo.getAmount()));

		holder.dateText.setText(DateUtils.formatMillis(invoiceInfo.getCreateTime(), datePattern));

		// Statuses 1, 2 and 3 map to submitted, resolved and canceled, each with its own
		// background, colour and text resource. Any other value leaves the badge views untouched.
		int solutionStatus = invoiceInfo.getStatus();
		if (solutionStatus == 1) {
			holder.statusText.setBackgroundResource(R.drawable.global_round_orange_bg);
			// Colours are read through the parent's context because the adapter holds no context
			// of its own.
			holder.statusText.setTextColor(parent.getContext().getResources().getColor(R.color.light_orange));
			holder.statusText.setText(R.string.my_invoice_status_submited);
		} else if (solutionStatus == 2) {
			holder.statusText.setBackgroundResource(R.drawable.global_round_green_bg);
			holder.statusText.setTextColor(parent.getContext().getResources().getColor(R.color.light_green));
			holder.statusText.setText(R.string.my_invoice_status_resolved);
		} else if (solutionStatus == 3) {
			holder.statusText.setBackgroundResource(R.drawable.global_round_gray_bg);
			holder.statusText.setTextColor(parent.getContext().getResources().getColor(R.color.sub_text_gray));
			holder.statusText.setText(R.string.my_invoice_status_canceled);
		}

		return convertView;
	}
}
