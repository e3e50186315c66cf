/*
 * Marks the tapped row as the selected invoice type; the adapter then redraws so only that row
 * shows the checked icon.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;
import android.widget.AdapterView;

class InvoiceItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseInvoiceContentDialog dialog;

    InvoiceItemClickListener(ChooseInvoiceContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.adapter.setSelectedIndex(position);
    }
}
