/*
 * Sends the tapped charge amount back to the caller with RESULT_OK under the extra "chargeAmount",
 * then closes the list.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChargeAmountItemClickListener implements AdapterView.OnItemClickListener {

    final ChargeAmountListActivity activity;

    ChargeAmountItemClickListener(ChargeAmountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        // Adapter items must be strings such as "￥50", which parses to 50.0. Any other text throws
        // NumberFormatException.
        double amount = Double.parseDouble(((String) parent.getAdapter()
                .getItem(position)).replace("￥", ""));
        intent.putExtra("chargeAmount", amount);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
