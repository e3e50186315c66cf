/*
 * Caches the icon and name views of one bank row for reuse.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class BankViewHolder {
	NetworkImageView iconImage;
	TextView nameText;
}
