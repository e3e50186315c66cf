package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lordatec.flycar.customer.model.BankInfo;

/**
 * Hands the chosen bank back to the card binding step as the "bankInfo" extra and closes the list.
 */
class BankItemClickListener implements AdapterView.OnItemClickListener {

    final MyCreditCardBankListActivity activity;

    BankItemClickListener(MyCreditCardBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("bankInfo", (BankInfo) parent.getAdapter().getItem(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
