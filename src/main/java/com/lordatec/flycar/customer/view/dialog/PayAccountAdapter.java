package com.lordatec.flycar.customer.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.BusinessInfo;

import java.util.List;

/**
 * Lists the given businesses by name, checking the one whose id equals selectedBusinessId. The
 * selection is kept as an id, not a row, and selectedPosition is only learned while rows are
 * drawn. Taps arrive through selectBusiness, which stores the tapped row's id and redraws.
 */
class PayAccountAdapter extends BaseAdapter {

    final ChoosePayAccountDialog dialog;

    private List<BusinessInfo> businesses;

    /**
     * May be null; a null value selects the entry whose business id is also null.
     */
    private Integer selectedBusinessId;

    /**
     * Stays -1 until a matching row is drawn or a row is tapped.
     */
    private int selectedPosition = -1;

    public PayAccountAdapter(ChoosePayAccountDialog dialog, List businesses, Integer selectedBusinessId) {
        this.dialog = dialog;
        // The list reference is stored as given, so later changes to that list show up in the
        // rows.
        this.businesses = businesses;
        this.selectedBusinessId = selectedBusinessId;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public BusinessInfo getBusiness(int position) {
        return businesses.get(position);
    }

    public void selectBusiness(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The position must be a valid index into businesses.
        this.selectedBusinessId = businesses.get(selectedPosition).getBusinessId();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return businesses == null ? 0 : businesses.size();
    }

    @Override
    public Object getItem(int position) {
        return getBusiness(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayAccountViewHolder holder;
        if (convertView == null) {
            holder = new PayAccountViewHolder(this);
            convertView = View.inflate(parent.getContext(), R.layout.view_choose_position_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.position_name);
            holder.checkedView = (ImageView) convertView.findViewById(R.id.position_checked);
            convertView.setTag(holder);
        } else {
            holder = (PayAccountViewHolder) convertView.getTag();
        }

        BusinessInfo business = businesses.get(position);
        // Matches when both ids are null or both are equal non-null values; with
        // selectedBusinessId 12, only the row whose id is 12 gets the check icon.
        if ((business.getBusinessId() == null && selectedBusinessId == null) ||
                ((business.getBusinessId() != null && selectedBusinessId != null && business.getBusinessId().equals(selectedBusinessId)))) {
            // Drawing the matching row records its index, so getSelectedPosition reflects the id
            // only once that row has been rendered; with no match it keeps its old value.
            selectedPosition = position;
            holder.checkedView.setImageResource(R.drawable.checkbox_round_selected);
        } else {
            holder.checkedView.setImageResource(R.drawable.checkbox_round_normal);
        }

        holder.nameView.setText(business.getBusinessName());
        return convertView;
    }
}
