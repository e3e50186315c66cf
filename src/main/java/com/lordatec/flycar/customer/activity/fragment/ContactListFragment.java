/*
 * Lists the user's contacts in a RecyclerView, lets them be edited or added, and can act as a
 * picker that returns the chosen contact to the host activity. newInstance stores the list, the
 * selected contact and a display type as arguments, and onCreate reads them back. The adapter
 * reads contactList and selectedContactId straight from the fragment. Editor results update the
 * list in place: request 1 edits or deletes an existing contact, request 2 inserts a new one at
 * the top, and each change refreshes the empty state. Changes to the selected contact also update
 * the host activity's result.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.ContactEditorActivity;
import com.lordatec.flycar.customer.model.ContactInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactListFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = ContactListFragment.class.getSimpleName();

    private View emptyView;
    private View emptyLayer;
    private View listLayer;
    private RecyclerView recyclerView;
    ContactAdapter adapter;

    /**
     * The adapter reads this list live, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    List<ContactInfo> contactList;
    /**
     * -1 means no selection; a row whose contact id equals this value gets the selected
     * background.
     */
    int selectedContactId = -1;
    // 1 = contacts can be picked by tapping a row
    int displayType = 0;

    /**
     * A null list is stored as an empty one, so onCreate gets a list back instead of null.
     */
    public static ContactListFragment newInstance(List<ContactInfo> contactInfoList, ContactInfo selectedContactInfo, int displayType) {
        ContactListFragment fragment = new ContactListFragment();
        Bundle args = new Bundle();
        if (contactInfoList == null) {
            contactInfoList = Collections.emptyList();
        }
        args.putInt("display_type", displayType);
        args.putParcelable("selectedContactInfo", selectedContactInfo);
        // The copy into an ArrayList of Parcelable matches what Bundle stores, which requires
        // ContactInfo to be Parcelable.
        args.putParcelableArrayList("contactInfoListList", new ArrayList<Parcelable>(contactInfoList));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact_list, container, false);
        emptyView = rootView.findViewById(R.id.emptyLayer);
        rootView.findViewById(R.id.actionButton).setOnClickListener(this);
        listLayer = rootView.findViewById(R.id.listLayer);
        emptyLayer = rootView.findViewById(R.id.addContactView);
        emptyLayer.setOnClickListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.contactRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps a reference to this fragment to read contactList, selectedContactId
        // and displayType.
        adapter = new ContactAdapter(this, getActivity());
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the empty view and list layer already exist when their
        // visibility is set.
        updateEmptyState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // With RESULT_OK, data must be non-null, otherwise this call throws.
            ContactInfo contactInfo = data.getParcelableExtra("contactInfo");
            switch (requestCode) {
                case 1:
                    if (data.getBooleanExtra("isDelete", false)) {
                        // remove and indexOf rely on ContactInfo.equals to match the returned copy
                        // with the entry in the list.
                        contactList.remove(contactInfo);
                        adapter.notifyDataSetChanged();
                        if (selectedContactId == contactInfo.getContactId()) {
                            selectedContactId = -1;
                            // Deleting the selected contact clears the selection and sets
                            // RESULT_OK with an intent that carries no contact.
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                        }
                    } else {
                        // An edited contact not found in the list (index -1) is not added to it.
                        int indexOf = contactList.indexOf(contactInfo);
                        if (indexOf >= 0) {
                            contactList.set(indexOf, contactInfo);
                            adapter.notifyDataSetChanged();
                        }
                        // If the edited contact is the selected one, the host's result is updated
                        // with the new data without finishing.
                        if (selectedContactId == contactInfo.getContactId()) {
                            Intent intent = new Intent();
                            intent.putExtra("selectedContactInfo", contactInfo);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                        }
                    }
                    break;
                case 2:
                    // New contacts are inserted at index 0, so they appear first.
                    contactList.add(0, contactInfo);
                    adapter.notifyDataSetChanged();
                    break;
            }
            updateEmptyState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        ContactInfo selectedContact = args.getParcelable("selectedContactInfo");
        // Only the selected contact's id is kept, or -1 when none was passed.
        selectedContactId = selectedContact != null ? selectedContact.getContactId() : -1;
        contactList = args.getParcelableArrayList("contactInfoListList");
        displayType = args.getInt("display_type", 0);
    }

    private void updateEmptyState() {
        // Only emptyView and listLayer are toggled; the add-contact control stored in emptyLayer
        // keeps its visibility.
        if (contactList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listLayer.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listLayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addContactView:
            // Both controls open the editor with request code 2, which onActivityResult handles by
            // inserting at the top.
            case R.id.actionButton:
                ContactEditorActivity.start(this, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the contact under selectedContactInfo as RESULT_OK data and finishes the host activity.
     */
    final void returnSelectedContact(ContactInfo contactInfo) {
        Intent intent = new Intent();
        intent.putExtra("selectedContactInfo", contactInfo);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    static class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

        final ContactListFragment fragment;
        private LayoutInflater inflater;

        public ContactAdapter(ContactListFragment fragment, Context context) {
            this.fragment = fragment;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = inflater.inflate(R.layout.view_item_contact_item, parent, false);
            return new ViewHolder(this, rootView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Binds from the fragment's current list, so the position must be within that list's
            // size at bind time.
            holder.bind(fragment.contactList.get(position));
        }

        @Override
        public int getItemCount() {
            return fragment.contactList.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            final ContactAdapter adapter;
            View itemView;
            TextView nameText;
            TextView phoneText;
            Button modifyButton;

            public ViewHolder(ContactAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                this.itemView = itemView;
                nameText = (TextView) itemView.findViewById(R.id.nameTextView);
                phoneText = (TextView) itemView.findViewById(R.id.phoneTextView);
                modifyButton = (Button) itemView.findViewById(R.id.modifyButton);
                // The edit button is wired on every row. Tapping the row itself selects a contact
                // only when displayType is 1.
                modifyButton.setOnClickListener(new ContactEditClickListener(this, adapter));
                if (adapter.fragment.displayType == 1) {
                    itemView.setOnClickListener(new ContactSelectClickListener(this, adapter));
                }
            }

            public void bind(ContactInfo contactInfo) {
                nameText.setText(contactInfo.getName());
                phoneText.setText(contactInfo.getPhone());
                // Holders are recycled, so each bind resets the background. For example, with
                // selectedContactId 7, only the row for id 7 gets the selected color.
                if (adapter.fragment.selectedContactId == contactInfo.getContactId()) {
                    itemView.setBackgroundResource(R.color.global_view_selected_color);
                } else {
                    itemView.setBackgroundResource(R.drawable.list_item_bg_color_selector);
                }
            }
        }
    }
}
