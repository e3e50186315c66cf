/*
 * Click handler that shows a CallPhoneDialogFragment for the stored phone number and contact name.
 * The adapter's context is cast to Activity to reach its fragment manager, so this listener needs
 * an adapter built with an Activity context.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.app.Activity;
import android.view.View;

import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;

class ContactDriverClickListener implements View.OnClickListener {

    final MessageOrderListAdapter adapter;
    final String phone;
    final String contactName;

    ContactDriverClickListener(MessageOrderListAdapter adapter, String phone, String contactName) {
        this.adapter = adapter;
        this.phone = phone;
        this.contactName = contactName;
    }

    @Override
    public void onClick(View v) {
        CallPhoneDialogFragment.newInstance(phone, contactName)
                .show(((Activity) adapter.context).getFragmentManager(), "callPhoneDailog");
    }
}
