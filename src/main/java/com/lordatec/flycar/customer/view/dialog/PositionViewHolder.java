package com.lordatec.flycar.customer.view.dialog;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's name text and check icon so getView skips repeated view lookups; it also keeps
 * its adapter.
 */
class PositionViewHolder {

    final PositionAdapter adapter;

    TextView nameView;

    ImageView checkedView;

    PositionViewHolder(PositionAdapter adapter) {
        this.adapter = adapter;
    }
}
