/*
 * Shows the dialog's airport points as named rows with a round check icon and tracks one selected
 * index. The constructor starts the selection at the point whose name equals dialog.airportName;
 * taps replace it through setSelectedPosition, which redraws all rows.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.model.AirportPoi;

import java.util.List;

class PositionAdapter extends BaseAdapter {

    final ChoosePositionDialog dialog;

    private List<AirportPoi> poiList;

    /**
     * Defaults to 0, so the first row is checked when no name matches.
     */
    private int selectedPosition = 0;

    public PositionAdapter(ChoosePositionDialog dialog, List poiList) {
        this.dialog = dialog;
        this.poiList = poiList;
        if (dialog.airportName != null) {
            if (CollectionUtil.isNotEmpty(this.poiList)) {
                // The first point with an equal name wins; with names A, B and C and airportName
                // B, the selection starts at 1.
                for (int i = 0; i < this.poiList.size(); i++) {
                    AirportPoi poi = this.poiList.get(i);
                    if (dialog.airportName.equals(poi.getName())) {
                        this.selectedPosition = i;
                        break;
                    }
                }
            }
        } else {
            this.selectedPosition = 0;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return poiList == null ? 0 : poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PositionViewHolder holder;
        // Rows are inflated once and their views cached in a holder stored on the tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            holder = new PositionViewHolder(this);
            convertView = View.inflate(parent.getContext(), R.layout.view_choose_position_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.position_name);
            holder.checkedView = (ImageView) convertView.findViewById(R.id.position_checked);
            convertView.setTag(holder);
        } else {
            holder = (PositionViewHolder) convertView.getTag();
        }

        // The icon is set in both branches because a recycled row may still show the state of the
        // row it last displayed.
        if (selectedPosition == position) {
            holder.checkedView.setImageResource(R.drawable.checkbox_round_selected);
        } else {
            holder.checkedView.setImageResource(R.drawable.checkbox_round_normal);
        }

        AirportPoi poi = poiList.get(position);
        holder.nameView.setText(poi.getName());
        return convertView;
    }
}
