/*
 * Caches the title and detail views of one POI list row and its owning adapter.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.widget.TextView;

class PoiViewHolder {

    final PoiListAdapter adapter;

    PoiViewHolder(PoiListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleText;
    TextView detailText;
}
