/*
 * Hands a tapped row to the adapter, which records that row's business id as the selection and
 * redraws the list.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;
import android.widget.AdapterView;

class PayAccountItemClickListener implements AdapterView.OnItemClickListener {

    final ChoosePayAccountDialog dialog;

    PayAccountItemClickListener(ChoosePayAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.adapter.selectBusiness(position);
    }
}
