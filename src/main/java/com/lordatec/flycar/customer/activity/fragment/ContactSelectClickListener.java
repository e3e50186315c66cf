/*
 * Marks the tapped contact as selected and returns it. It reads the holder's position at click
 * time, records the contact ID as the fragment's selectedContactId, and refreshes the adapter so
 * rows rebind against the new ID. Then it hands the contact to returnSelectedContact.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.model.ContactInfo;

class ContactSelectClickListener implements View.OnClickListener {

    final ContactListFragment.ContactAdapter.ViewHolder holder;
    final ContactListFragment.ContactAdapter adapter;

    ContactSelectClickListener(ContactListFragment.ContactAdapter.ViewHolder holder,
            ContactListFragment.ContactAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getPosition();
        ContactInfo contactInfo = (ContactInfo) holder.adapter.fragment.contactList.get(position);
        // The ID is set before notifyDataSetChanged so the rebind sees the new selection.
        holder.adapter.fragment.selectedContactId = contactInfo.getContactId();
        holder.adapter.fragment.adapter.notifyDataSetChanged();
        holder.adapter.fragment.returnSelectedContact(contactInfo);
    }
}
