/*
 * Runs when the user confirms deleting an address in the editor. It builds a progress dialog
 * helper with the delete-loading message and starts a DeleteAddressTask on the thread pool for the
 * activity's current addressInfo.
 */
package com.lordatec.flycar.customer.activity;

import android.os.AsyncTask;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class CommonAddressDeleteConfirmListener implements DateConfirmListener {

    final CommonAddressEditActivity activity;

    CommonAddressDeleteConfirmListener(CommonAddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateConfirm() {
        ProgressDialogHelper progressCallback = new ProgressDialogHelper(activity, R.string.delete_address_loading);
        // The task is stored in the activity's deleteTask field, replacing any earlier reference
        // held there.
        activity.deleteTask = new DeleteAddressTask(activity, progressCallback);
        activity.deleteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity.addressInfo);
    }
}
