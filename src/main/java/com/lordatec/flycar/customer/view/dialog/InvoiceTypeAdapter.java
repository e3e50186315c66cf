/*
 * Lists the dialog's invoice types as rows with a name and a round check icon, one of which is
 * marked selected. The list lives on the dialog and is read on every call, so counts and rows
 * follow it. The click listener changes the selection through setSelectedIndex, which redraws all
 * rows.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.InvoiceType;

class InvoiceTypeAdapter extends BaseAdapter {

    final ChooseInvoiceContentDialog dialog;

    /**
     * Index into dialog.invoiceTypes; stays 0 when no type matches the id passed to the
     * constructor.
     */
    private int selectedIndex = 0;

    public InvoiceTypeAdapter(ChooseInvoiceContentDialog dialog, int invoiceTypeId) {
        this.dialog = dialog;
        // The first type with the given id wins; for ids 4, 7 and 9 and invoiceTypeId 7, the
        // selection starts at 1.
        for (int i = 0; i < dialog.invoiceTypes.size(); i++) {
            if (dialog.invoiceTypes.get(i).getId() == invoiceTypeId) {
                this.selectedIndex = i;
                break;
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Redrawing lets the old row lose the check icon and the new row gain it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dialog.invoiceTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return dialog.invoiceTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceViewHolder holder;
        // Rows are inflated once and their views cached in a holder stored on the tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            holder = new InvoiceViewHolder(this);
            convertView = View.inflate(parent.getContext(), R.layout.view_choose_position_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.position_name);
            holder.checkedView = (ImageView) convertView.findViewById(R.id.position_checked);
            convertView.setTag(holder);
        } else {
            holder = (InvoiceViewHolder) convertView.getTag();
        }

        // The icon is set in both branches because a recycled row may still show the state of the
        // row it last displayed.
        if (selectedIndex == position) {
            holder.checkedView.setImageResource(R.drawable.checkbox_round_selected);
        } else {
            holder.checkedView.setImageResource(R.drawable.checkbox_round_normal);
        }

        InvoiceType invoiceType = dialog.invoiceTypes.get(position);
        holder.nameView.setText(invoiceType.getName());
        return convertView;
    }
}
