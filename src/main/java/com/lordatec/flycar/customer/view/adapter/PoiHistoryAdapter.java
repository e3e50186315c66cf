/*
 * Shows a numbered list of POIs kept in an internal list owned by the adapter. Each row has a
 * title, an address and a 1-based index, and the first row gets a rounded top background. setPois
 * replaces the contents and redraws, while clearPois empties them with an optional redraw.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.Poi;

import java.util.ArrayList;
import java.util.List;

public class PoiHistoryAdapter extends BaseAdapter{
    private ArrayList<Poi> pois = new ArrayList<Poi>();

    /**
     * Returns the live internal list, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public ArrayList<Poi> getPois() {
        return pois;
    }

    public void setPois(List<Poi> poiSet) {
        // Copies before clearing. If poiSet is the list returned by getPois, clearing first would
        // also empty the source and leave nothing to add back. A null argument just empties the
        // list.
        List<Poi> copy = poiSet == null ? null : new ArrayList<Poi>(poiSet);
        pois.clear();
        if (copy != null) {
            pois.addAll(copy);
        }
        notifyDataSetChanged();
    }

    /**
     * Passing false leaves the attached view unaware of the empty data until notifyDataSetChanged
     * is called later.
     */
    public void clearPois(boolean notify) {
        pois.clear();
        if (notify)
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PoiHistoryViewHolder holder;
        if (view == null) {
            holder = new PoiHistoryViewHolder(this);
            view = View.inflate(viewGroup.getContext(),R.layout.view_position_history_item,null);
            holder.indexText = (TextView)view.findViewById(R.id.position_index);
            holder.titleText = (TextView)view.findViewById(R.id.position_title);
            holder.detailText = (TextView)view.findViewById(R.id.position_detail);
            // The index field is forced visible once, when the row is inflated.
            holder.indexText.setVisibility(View.VISIBLE);
            view.setTag(holder);
        } else {
            holder = (PoiHistoryViewHolder)view.getTag();
        }
        if (i == 0) {
            view.setBackgroundResource(R.drawable.global_list_item_selector_top_corner);
        } else {
            view.setBackgroundResource(R.drawable.global_list_item_selector);
        }
        Poi poi = pois.get(i);
        holder.titleText.setText(poi.getTitle());
        holder.detailText.setText(poi.getAddress());
        // The row number is the position plus one, so the first row shows 1.
        holder.indexText.setText(String.valueOf(i + 1));
        return view;
    }
}
