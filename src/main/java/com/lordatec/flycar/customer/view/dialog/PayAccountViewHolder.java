package com.lordatec.flycar.customer.view.dialog;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's name text and check icon so getView skips repeated view lookups; it also keeps
 * its adapter.
 */
class PayAccountViewHolder {
    
    final PayAccountAdapter adapter;

    TextView nameView;

    ImageView checkedView;

    PayAccountViewHolder(PayAccountAdapter adapter) {
        this.adapter = adapter;
    }

}
