/*
 * Shows a growing list of integral records grouped by calendar day, without using BaseDataAdapter.
 * Records are appended through addIntegrals, which refreshes the list. For each row, getView
 * compares the record's creation time with its neighbours, so one day's records form a single
 * visual block. The date is shown only on the block's first row, and top, middle or bottom
 * backgrounds are chosen by position. Relative date text is measured against the server time read
 * once when the adapter is built.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.model.IntegralInfo;
import com.lordatec.flycar.customer.provider.ServerClock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IntegralListAdapter extends BaseAdapter {

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	private List<IntegralInfo> integrals = new ArrayList<IntegralInfo>();;
	/**
	 * Read once in the constructor and never refreshed, so relative dates stay relative to the
	 * moment the adapter was created.
	 */
	private Date baseDate;

	public IntegralListAdapter(Context context) {
		this.baseDate = ServerClock.getInstance(context).currentTime();
	}

	/**
	 * Appends rather than replaces, so passing the same page twice duplicates those rows.
	 * notifyDataSetChanged makes the list re-query getCount and rebind its rows.
	 */
	public void addIntegrals(List<IntegralInfo> integralInfos) {
		integrals.addAll(integralInfos);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return integrals.size();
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
		IntegralViewHolder holder = null;
		if (convertView == null) {
			holder = new IntegralViewHolder(this);
			convertView = View.inflate(parent.getContext(), R.layout.view_my_integral_list_item, null);
			holder.contentView = convertView.findViewById(R.id.my_integral_item_content);
			holder.dividerView = convertView.findViewById(R.id.my_integral_item_divider);
			holder.dateText = (TextView) convertView.findViewById(R.id.my_integral_date);
			holder.typeText = (TextView) convertView.findViewById(R.id.my_integral_item_type);
			holder.integralText = (TextView) convertView.findViewById(R.id.my_integral_item_integral);
			convertView.setTag(holder);
		} else {
			holder = (IntegralViewHolder) convertView.getTag();
		}

		IntegralInfo integralInfo = integrals.get(position);

		// Grouping relies on records of one day being adjacent in the list, because the order is
		// taken as given and never sorted here.
		boolean hasPrevious = false;
		if(position > 0) {
			IntegralInfo previousInfo = integrals.get(position - 1);
			hasPrevious = DateUtils.isSameDay(integralInfo.getCreateTime(), previousInfo.getCreateTime());			
		}
		boolean hasNext = false;
		if(position < (integrals.size() - 1)) {
			IntegralInfo nextInfo = integrals.get(position + 1);
			hasNext = DateUtils.isSameDay(integralInfo.getCreateTime(), nextInfo.getCreateTime());			
		}
		
		holder.dateText.setText(DateUtils.formatRelativeDate(integralInfo.getCreateTime(), baseDate));
		// Example: three records on one day followed by one on the next day give top, middle,
		// bottom, then a standalone row. Only the first and the fourth rows show the date.
		if(!hasPrevious && !hasNext) {
			holder.contentView.setBackgroundResource(R.drawable.global_content);
			holder.dateText.setVisibility(View.VISIBLE);
		} else if(hasPrevious && hasNext) {
			holder.dateText.setVisibility(View.GONE);
			holder.contentView.setBackgroundResource(R.drawable.global_content_middle);
		} else if(!hasPrevious && hasNext) {
			holder.contentView.setBackgroundResource(R.drawable.global_content_top);
			holder.dateText.setVisibility(View.VISIBLE);
		} else if(hasPrevious && !hasNext) {
			holder.dateText.setVisibility(View.GONE);
			holder.contentView.setBackgroundResource(R.drawable.global_content_bottom);
		} 

		// Deal type 1 is an earning, shown in green with a plus and the source name. Type 2 is a
		// spending, shown in black with a minus and the exchange way name.
		if(integralInfo.getDealType() == 1) {	
			holder.typeText.setText(integralInfo.getIntegralSrcName());
			int color = parent.getResources().getColor(R.color.green);
			holder.integralText.setTextColor(color);
			holder.integralText.setText("+" + integralInfo.getIntegralNum());
		} else if(integralInfo.getDealType() == 2) {
			holder.typeText.setText(integralInfo.getExchangeWayName());
			int color = parent.getResources().getColor(R.color.black);
			holder.integralText.setTextColor(color);
			holder.integralText.setText("-" + integralInfo.getIntegralNum());
		}
		
		return convertView;
	}
}
