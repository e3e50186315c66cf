/*
 * Fetches all of the user's contacts in the background and, on success, shows them in a new
 * ContactListFragment inside ContactListActivity. The fragment also gets the display type and the
 * preselected contact, both read from the intent that started the activity.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.activity.fragment.ContactListFragment;
import com.lordatec.flycar.customer.model.ContactInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetContactInfoListResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

import java.util.List;

class ContactListLoadTask extends ContextNetTask<Void, GetContactInfoListResult> {

    final ContactListActivity activity;

    protected ContactListLoadTask(ContactListActivity activity,
                                  TaskProgressCallback callback) {
        super(callback);

        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetContactInfoListResult> doInBackground(Void... values) {
        // Runs off the main thread; the activity's base context is used to get the API client.
        return CustomerApi.getInstance(activity
                .getBaseContext()).getAllContactInfoList();
    }

    @Override
    public void onError(int errorCode, GetContactInfoListResult result) {

    }

    @Override
    public void onSuccess(GetContactInfoListResult result) {
        List<ContactInfo> contactinfoList = result.getContactInfoList();
        // A missing display_type extra defaults to 0, and a missing selectedContactInfo extra
        // gives null, which is passed on as no selection.
        int displayType = activity.getIntent().getIntExtra(
                "display_type", 0);
        ContactInfo selectContactInfo = activity.getIntent().getParcelableExtra(
                "selectedContactInfo");
        ContactListFragment contactListFragment = ContactListFragment
                .newInstance(contactinfoList, selectContactInfo, displayType);
        // replace swaps out any fragment already in containLayout, so a reload does not stack
        // lists; commitAllowingStateLoss lets the commit go through even after the activity has
        // saved its state.
        activity
                .getFragmentManager()
                .beginTransaction()
                .replace(com.lordatec.flycar.customer.R.id.containLayout,
                        contactListFragment).commitAllowingStateLoss();
    }
}
