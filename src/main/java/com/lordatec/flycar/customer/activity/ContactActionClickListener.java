/*
 * Forwards a click on the contact action view to the editor activity's saveContact and adds no
 * logic of its own.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

class ContactActionClickListener implements View.OnClickListener {

    final ContactEditorActivity activity;

    ContactActionClickListener(ContactEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveContact();
    }
}
