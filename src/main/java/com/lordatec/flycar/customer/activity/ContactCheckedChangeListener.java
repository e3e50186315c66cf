/*
 * Ties the contact editor's default view to a checkbox. Checked shows the view; unchecked sets it
 * to GONE so it takes no layout space.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;
import android.widget.CompoundButton;

class ContactCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ContactEditorActivity activity;

    ContactCheckedChangeListener(ContactEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.defaultView.setVisibility(View.VISIBLE);
        } else {
            activity.defaultView.setVisibility(View.GONE);
        }
    }
}
