/*
 * Caches the index, title and detail views of one POI history row, plus its owning adapter.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.widget.TextView;

class PoiHistoryViewHolder {

    final PoiHistoryAdapter adapter;

    PoiHistoryViewHolder(PoiHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    TextView indexText;
    TextView titleText;
    TextView detailText;

}
