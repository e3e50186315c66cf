/*
 * Hands a tapped row index to the adapter, which makes it the selected point and redraws the list.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;
import android.widget.AdapterView;

class PositionItemClickListener implements AdapterView.OnItemClickListener {

    final ChoosePositionDialog dialog;

    PositionItemClickListener(ChoosePositionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.adapter.setSelectedPosition(position);
    }
}
