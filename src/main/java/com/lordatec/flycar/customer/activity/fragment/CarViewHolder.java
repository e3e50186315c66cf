/*
 * Holds one list row's car-number and status text views; BusinessCarAdapter stores it in the row's
 * tag.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.widget.TextView;

class CarViewHolder {
    final BusinessCarAdapter adapter;
    TextView carNumView;
    TextView statusView;

    CarViewHolder(BusinessCarAdapter adapter) {
        this.adapter = adapter;
    }
}
