/*
 * Shows the member's contacts. onCreate sets up the InsideViewDisplayDelegate from the layout,
 * gives it a ContactListCallback as its error mode, and then calls reload. reload starts a
 * ContactListLoadTask that reports through that delegate. Each reload replaces loadTask, so
 * onDestroy cancels only the latest task.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.ContactInfo;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;

/**
 * Contacts of the member: loads them and shows them in a ContactListFragment. Opened with
 * display_type 1 a tapped contact is returned as selectedContactInfo.
 */
public class ContactListActivity extends AbsBaseActivity {

    private InsideViewDisplayDelegate displayDelegate;

    private ContactListLoadTask loadTask;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactListActivity.class));
    }

    public static void startForResult(Fragment fragment, ContactInfo selectedContactInfo, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ContactListActivity.class);
        // Display type 1 is the select mode described in the class comment. The chosen contact
        // comes back to the fragment under requestCode.
        intent.putExtra("display_type", 1);
        intent.putExtra("selectedContactInfo", selectedContactInfo);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        displayDelegate = (InsideViewDisplayDelegate) findViewById(R.id.insideViewDisplayDelegate);
        // The error mode is set before reload, so a failure of the very first load already has its
        // callback.
        displayDelegate.setErrorMode(new ContactListCallback(this));
        reload();
    }

    void reload() {
        loadTask = new ContactListLoadTask(this, displayDelegate);
        // THREAD_POOL_EXECUTOR runs the load in parallel instead of queueing it behind other
        // AsyncTasks on the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onDestroy() {
        cancelTask(loadTask);
        super.onDestroy();
    }
}
