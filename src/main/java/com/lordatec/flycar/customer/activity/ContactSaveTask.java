/*
 * Adds or updates a contact on a background thread. doInBackground narrows params to
 * ContactInfo[], and saveContact copies the first contact into an AddOrUpdateContactParam for
 * CustomerApi.addOrUpdateContact. It also keeps that contact in contactInfo for the success path.
 * On success, the server-assigned id is written back into the contact, which becomes the RESULT_OK
 * data before the editor finishes. On error, code 138 opens a dialog and other codes show a toast.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.ContactInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.AddOrUpdateContactParam;
import com.lordatec.flycar.customer.net.request.AddOrUpdateContactResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

/**
 * 联系人保存任务
 */
class ContactSaveTask extends ContextNetTask {
	
	/** 联系人信息 */
	private ContactInfo contactInfo;
	
	final ContactEditorActivity activity;
	
	protected ContactSaveTask(ContactEditorActivity activity,TaskProgressCallback progressDialogHelper) {
		super(progressDialogHelper);
		this.activity = activity;
	}
	protected NetworkResponse<AddOrUpdateContactResult> saveContact(ContactInfo ... params) {
		AddOrUpdateContactParam contactParam = new AddOrUpdateContactParam();
		// Stored on the background thread and read later in onSaveSuccess, so onSaveSuccess
		// depends on saveContact having run first.
		contactInfo = params[0];
		// A positive id is sent as the old contact id and anything else as null. For example, id
		// 12 sends 12, while id 0 or -1 sends null.
		contactParam.setOldContactId(contactInfo.getContactId() > 0 ? Integer.valueOf(contactInfo.getContactId()) : null);
		contactParam.setUrgentName(contactInfo.getUrgentName());
		contactParam.setUrgentTel(contactInfo.getUrgentTel());
		contactParam.setContactsName(contactInfo.getName());
		contactParam.setContactsPhone(contactInfo.getPhone());
		contactParam.setSex(contactInfo.getSex());
		contactParam.setContactsHobbies(contactInfo.getHobbies());
		contactParam.setOtherHobby(contactInfo.getOtherHobby());
		return CustomerApi.getInstance(activity.getBaseContext()).addOrUpdateContact(contactParam);
	}
	
	public void showSaveError(int networkErroCode, AddOrUpdateContactResult responseResult) {
		// Code 138 is shown in a dialog tagged addContactError, with a ContactSaveDialogListener
		// on its confirm button, instead of a toast.
		if (138 == networkErroCode) {
			RTDialogFragment dialogFragment = RTDialogFragment.newInstance(R.string.contact_add_title, 
					0, R.string.save_contact_size_error, false);
			dialogFragment.setConfirmButton(R.string.register_dialog_button, new ContactSaveDialogListener(ContactSaveTask.this));
			dialogFragment.show(activity.getFragmentManager(),"addContactError");
		} else {
			int showTextId = R.string.save_contact_error;
			// -2 selects net_error_net, 130 selects save_contact_phone_error, and any other code
			// keeps save_contact_error.
			switch (networkErroCode) {
				case -2:
					showTextId = R.string.net_error_net;
					break;
				case 130:
					showTextId = R.string.save_contact_phone_error;
					break;
			}
			ToastUtils.showToast(activity, showTextId);
		}
	}

	@Override
	public void onError(int networkErroCode, Object responseResult) {
		showSaveError(networkErroCode, (AddOrUpdateContactResult) responseResult);
	}

	public void onSaveSuccess(AddOrUpdateContactResult result) {
		// This reuses the intent that launched the editor rather than a new one, so the extras it
		// was started with are returned along with contactInfo.
		Intent intent = activity.getIntent();
		// With a null result, the contact keeps the id it already had.
		if (result != null) {
			contactInfo.setContactId(result.getContactId());
		}
		intent.putExtra("contactInfo", contactInfo);
		activity.setResult(Activity.RESULT_OK, intent);
		ToastUtils.showToast(activity.getBaseContext(), R.string.save_contact_success);
		activity.finish();
	}

	@Override
	public void onSuccess(Object result) {
		onSaveSuccess((AddOrUpdateContactResult) result);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return saveContact(java.util.Arrays.copyOf(params, params.length, ContactInfo[].class));
	}
}
