/*
 * Holds the child views of one journey type row, looked up once at inflation and reused through
 * the view tag, plus the owning adapter.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class JourneyTypeViewHolder {

    final JourneyTypeAdapter adapter;

    JourneyTypeViewHolder(JourneyTypeAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    TextView name;
    TextView priceInfo;
    ImageView checkStatus;

    View typeView;
    View enableBg;
    View enableTag;
}
