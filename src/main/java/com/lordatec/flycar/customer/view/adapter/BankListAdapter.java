/*
 * Renders each bank entry as a list row with a network-loaded icon and the bank name, drawing on
 * the context and item list inherited from BaseDataAdapter. A row is inflated once, its child
 * views are cached in a BankViewHolder stored as the view tag, and the row is reused whenever the
 * list hands the recycled view back.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.model.BankInfo;

import java.util.List;

public class BankListAdapter extends BaseDataAdapter<BankInfo> {

	public BankListAdapter(Context context, List<BankInfo> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_credit_card_bank_list_item, null);
			holder = new BankViewHolder();
			holder.iconImage = (NetworkImageView) convertView.findViewById(R.id.bankIconImageView);
			holder.nameText = (TextView) convertView.findViewById(R.id.bankNameTextView);
			convertView.setTag(holder);
		} else {
			holder = (BankViewHolder) convertView.getTag();
		}
		
		BankInfo bankInfo = getItem(position);
		// Default and error images are reset on every bind, so a recycled row shows the bank
		// placeholder while the new URL loads or if it fails.
		holder.iconImage.setDefaultImageResId(R.drawable.default_bank_icon);
		holder.iconImage.setErrorImageResId(R.drawable.default_bank_icon);
		holder.iconImage.setImageUrl(bankInfo.getAppPictureUrl(), ImageCacheManager.getInstance().getImageLoader());
		
		holder.nameText.setText(bankInfo.getName());
		return convertView;
	}

}
