package com.lordatec.flycar.customer.activity.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordatec.flycar.customer.R;

/**
 * Reads fragment.contactList directly, so every change to that list must be followed by
 * notifyDataSetChanged.
 */
class ContactListFragment$ContactAdapter extends RecyclerView.Adapter<ContactListFragment$ContactAdapter$ViewHolder> {

    final ContactListFragment fragment;
    private LayoutInflater inflater;

    public ContactListFragment$ContactAdapter(ContactListFragment fragment, Context context) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ContactListFragment$ContactAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.view_item_contact_item, parent, false);
        return new ContactListFragment$ContactAdapter$ViewHolder(this, rootView);
    }

    @Override
    public void onBindViewHolder(ContactListFragment$ContactAdapter$ViewHolder holder, int position) {
        // The position always falls within contactList, because the item count comes from the same
        // list.
        holder.bind(fragment.contactList.get(position));
    }

    @Override
    public int getItemCount() {
        return fragment.contactList.size();
    }
}
