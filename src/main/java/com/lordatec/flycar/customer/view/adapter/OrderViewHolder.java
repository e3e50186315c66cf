/*
 * Caches one order row's child views. Which fields are filled depends on the list type:
 * orderNoText only for history, and carTypeImage and markNewImage only for lists 1 and 2.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class OrderViewHolder {

    TextView orderNoText;
    NetworkImageView carTypeImage;
    TextView vehicleNumberText;
    TextView dateText;
    TextView timeText;
    TextView statusText;
    ImageView markNewImage;
    TextView startAddressText;
    TextView endAddressText;
    View operateLayout;
    TextView operateText;
    View headerView;
    View dividerView;
}
