/*
 * Caches the icon and the four text views of one transaction row.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DealViewHolder {
	ImageView icon;
	TextView descText;
	TextView timeText;
	TextView amountText;
	TextView statusText;
}
