/*
 * When the user confirms, starts a ContactDeleteTask for the editor's current contact id on
 * AsyncTask's shared thread pool, behind a progress dialog showing the delete_contact_loading
 * text; the task itself reports the outcome back to the activity.
 */
package com.lordatec.flycar.customer.activity;

import android.os.AsyncTask;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

/**
 * 删除联系人对话框监听类<BR>
 * 确定后删除联系人
 */
class ContactDeleteConfirmListener implements DateConfirmListener {
	
	final ContactEditorActivity activity;
	
	ContactDeleteConfirmListener(ContactEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateConfirm() {
		ProgressDialogHelper dialogHelper = new ProgressDialogHelper(activity, R.string.delete_contact_loading);
		ContactDeleteTask deleteTask = new ContactDeleteTask(activity,dialogHelper);
		// THREAD_POOL_EXECUTOR lets this run alongside other tasks instead of queuing behind them
		// on the serial default executor. The contact id is read from activity.contactInfo at
		// click time, so contactInfo must be set by then.
		deleteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity.contactInfo.getContactId());
	}
}
