/*
 * Deletes one contact on a background thread and reports the outcome to ContactEditorActivity.
 * doInBackground narrows the untyped params to Integer[], and deleteContact sends the first id to
 * CustomerApi as a one-element array. The ContextNetTask callbacks onError and onSuccess narrow
 * the result to Void. An error shows a toast; success hands the contact back with isDelete set and
 * closes the editor.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

/**
 * 删除联系人任务
 */
class ContactDeleteTask extends ContextNetTask {

	final ContactEditorActivity activity;

	protected ContactDeleteTask(ContactEditorActivity activity,TaskProgressCallback progressDialogHelper) {
		super(progressDialogHelper);
		this.activity = activity;
	}
	
	protected NetworkResponse<Void> deleteContact(Integer ... params) {
		// Only the first id is used. An empty params array throws ArrayIndexOutOfBoundsException,
		// and a null element throws NullPointerException at intValue.
		Integer contactId = params[0];
		return CustomerApi.getInstance(activity.getBaseContext()).deleteContactInfo(new int[]{contactId.intValue()});
	}

	@Override
	public void onError(int networkErroCode, Object responseResult) {
		showDeleteError(networkErroCode, (Void) responseResult);
	}
	
	public void showDeleteError(int networkErroCode, Void responseResult) {
		int showTextId = R.string.delete_error;
		// Code -2 selects the net_error_net text; every other code keeps the generic delete_error
		// text.
		switch (networkErroCode) {
			case -2:
				showTextId = R.string.net_error_net;
				break;
		}
		ToastUtils.showToast(activity, showTextId);
	}

	@Override
	public void onSuccess(Object result) {
		onDeleteSuccess((Void) result);
	}

	public void onDeleteSuccess(Void result) {
		ToastUtils.showToast(activity.getBaseContext(), R.string.delete_success);
		Intent intent = new Intent();
		intent.putExtra("contactInfo", activity.contactInfo);
		intent.putExtra("isDelete", true);
		// The caller receives the deleted contact together with isDelete=true, so it can tell a
		// deletion apart from a save that returns the same extra.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Arrays.copyOf into Integer[] throws ArrayStoreException if any param is not an Integer.
		return deleteContact(java.util.Arrays.copyOf(params, params.length, Integer[].class));
	}
	
}
