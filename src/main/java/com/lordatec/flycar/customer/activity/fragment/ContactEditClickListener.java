/*
 * Opens the contact editor for the row whose edit control was tapped. It looks up the contact in
 * the fragment's contactList by the holder's current position and starts ContactEditorActivity
 * with the value 1 and that contact.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.activity.ContactEditorActivity;
import com.lordatec.flycar.customer.model.ContactInfo;

class ContactEditClickListener implements View.OnClickListener {

    final ContactListFragment.ContactAdapter.ViewHolder holder;
    final ContactListFragment.ContactAdapter adapter;

    ContactEditClickListener(ContactListFragment.ContactAdapter.ViewHolder holder,
            ContactListFragment.ContactAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it matches the row as it is when tapped.
        int position = holder.getPosition();
        ContactInfo contactInfo = (ContactInfo) holder.adapter.fragment.contactList.get(position);
        ContactEditorActivity.start(holder.adapter.fragment, 1, contactInfo);
    }
}
