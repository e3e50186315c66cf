package com.lordatec.flycar.customer.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.ContactInfo;

/**
 * Shows one contact. The modify button is always wired; row taps are wired only when displayType
 * is 1.
 */
public class ContactListFragment$ContactAdapter$ViewHolder extends RecyclerView.ViewHolder {

    final ContactListFragment$ContactAdapter adapter;
    View itemView;
    TextView nameText;
    TextView phoneText;
    Button modifyButton;

    public ContactListFragment$ContactAdapter$ViewHolder(ContactListFragment$ContactAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        nameText = (TextView) itemView.findViewById(R.id.nameTextView);
        phoneText = (TextView) itemView.findViewById(R.id.phoneTextView);
        modifyButton = (Button) itemView.findViewById(R.id.modifyButton);
        modifyButton.setOnClickListener(new ContactEditClickListener(this, adapter));
        // displayType is read once per holder, so it must be set before any holders are created.
        if (adapter.fragment.displayType == 1) {
            itemView.setOnClickListener(new ContactSelectClickListener(this, adapter));
        }
    }

    public void bind(ContactInfo contactInfo) {
        nameText.setText(contactInfo.getName());
        phoneText.setText(contactInfo.getPhone());
        // Both branches set a background because recycled views keep the previous row's look.
        if (adapter.fragment.selectedContactId == contactInfo.getContactId()) {
            itemView.setBackgroundResource(R.color.global_view_selected_color);
        } else {
            itemView.setBackgroundResource(R.drawable.list_item_bg_color_selector);
        }
    }
}
