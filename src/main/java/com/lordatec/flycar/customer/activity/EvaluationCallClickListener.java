/*
 * Opens a call dialog for customer service from EvaluationActivity; both title and number come
 * from string resources, not from order data.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;

class EvaluationCallClickListener implements View.OnClickListener {
    final EvaluationActivity activity;

    EvaluationCallClickListener(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallPhoneDialogFragment callDialog = CallPhoneDialogFragment.newInstance(
                activity.getString(R.string.global_contact_customer_title),
                activity.getString(R.string.global_contact_customer_telephone));
        // Uses the same fragment tag as the driver call dialog in CallDriverClickListener.
        callDialog.show(activity.getFragmentManager(), "callDriverDailog");
    }
}
