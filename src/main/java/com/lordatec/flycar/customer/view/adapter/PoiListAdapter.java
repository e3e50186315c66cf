/*
 * Shows POI titles and addresses with the same row layout as the history list, but does not fill
 * that layout's index field. The adapter keeps the caller's list by reference, so changes to that
 * list appear only after the caller triggers a redraw.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.Poi;

import java.util.List;

public class PoiListAdapter extends BaseAdapter {

    private List<Poi> pois;

    public void clear() {
        // getCount treats a null list as empty, so no rows are requested after clearing.
        pois = null;
        notifyDataSetChanged();
    }

    public void setPois(List<Poi> pois) {
        this.pois = pois;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pois == null ? 0 : pois.size();
    }

    @Override
    public Object getItem(int i) {
        return pois.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PoiViewHolder viewHolder;
        if (view == null) {
            viewHolder = new PoiViewHolder(this);
            view = View.inflate(viewGroup.getContext(), R.layout.view_position_history_item, null);
            viewHolder.titleText = (TextView) view.findViewById(R.id.position_title);
            viewHolder.detailText = (TextView) view.findViewById(R.id.position_detail);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PoiViewHolder) view.getTag();
        }
        // Only the first row gets the top-rounded selector background. Other rows get the plain
        // one, which is reset on every bind so recycled views do not keep the wrong shape.
        if (i == 0) {
            view.setBackgroundResource(R.drawable.global_list_item_selector_top_corner);
        } else {
            view.setBackgroundResource(R.drawable.global_list_item_selector);
        }
        Poi poi = pois.get(i);
        viewHolder.titleText.setText(poi.getTitle());
        viewHolder.detailText.setText(poi.getAddress());
        return view;
    }

}
