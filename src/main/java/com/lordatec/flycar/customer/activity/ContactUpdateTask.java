/*
 * Writes edited contact details onto an existing order rather than into the contact list. The
 * order id is fixed at construction. doInBackground narrows params to ContactInfo[], and
 * updateContact copies the first contact into an UpdateOrderParam. It adds the signed-in member as
 * the applicant and sends the param through CustomerApi.updateOrder. Success returns the contact
 * in the launching intent and finishes the editor. Failures show a toast, or a dialog for code
 * 138.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.ContactInfo;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.UpdateOrderParam;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

/**
 * 联系人更新任务
 */
class ContactUpdateTask extends ContextNetTask {
	
	/**
	 * The order whose contact is replaced. It is set once in the constructor and copied into every
	 * request.
	 */
	private long orderId;
	
	/** 联系人信息 */
	private ContactInfo contactInfo;
	
	final ContactEditorActivity activity;
	
	protected ContactUpdateTask(ContactEditorActivity activity,TaskProgressCallback progressDialogHelper,long orderId) {
		super(progressDialogHelper);
		this.activity = activity;
		this.orderId = orderId;
	}
	
	protected NetworkResponse<Void> updateContact(ContactInfo ... params) {
		// Kept for onUpdateSuccess, which runs after this method and returns the same contact
		// object.
		contactInfo = params[0];
		UpdateOrderParam updateOrderParam = new UpdateOrderParam();
		updateOrderParam.setOrderId(orderId);
		updateOrderParam.setUrgentName(contactInfo.getUrgentName());
		updateOrderParam.setUrgentTel(contactInfo.getUrgentTel());
		updateOrderParam.setContactsName(contactInfo.getName());
		updateOrderParam.setContactsPhone(contactInfo.getPhone());
		updateOrderParam.setContactsSex(contactInfo.getSex());
		updateOrderParam.setContactsHobbies(contactInfo.getHobbies());
		updateOrderParam.setOtherHobby(contactInfo.getOtherHobby());
		// The applicant is always the stored member. A null MemberInfo here would throw when its
		// name is read.
		MemberInfo memberInfo = AccountStore.getInstance(activity.getBaseContext()).getMemberInfo();
		// When the member has no name, the phone number is used as the applicant name. For
		// example, name null and phone 138x sends 138x for both fields.
		updateOrderParam.setApplyPersonName(memberInfo.getName() == null ? memberInfo.getPhone() : memberInfo.getName());
		updateOrderParam.setApplyPersonPhone(memberInfo.getPhone());
		return CustomerApi.getInstance(activity.getBaseContext()).updateOrder(updateOrderParam);
	}

	@Override
	public void onError(int networkErroCode, Object responseResult) {
		showUpdateError(networkErroCode, (Void) responseResult);
	}

	public void showUpdateError(int networkErroCode, Void responseResult) {
		// -2 selects net_error_net, 138 opens a dialog, and any other code keeps
		// save_contact_error.
		int showTextId = R.string.save_contact_error;
		switch (networkErroCode) {
			case -2:
				showTextId = R.string.net_error_net;
				break;
			case 138:
				RTDialogFragment dialogFragment = RTDialogFragment.newInstance(R.string.contact_add_title, 
						0, R.string.save_contact_size_error, false);
				// The confirm button is given no listener, so confirming only dismisses the
				// dialog.
				dialogFragment.setConfirmButton(R.string.register_dialog_button, (DateConfirmListener) null);
				dialogFragment.show(activity.getFragmentManager(),"addContactError");
				// A zero id makes the showTextId > 0 check below skip the toast, so code 138 is
				// reported only by the dialog.
				showTextId = 0;
				break;
		}
		if (showTextId > 0) {
			ToastUtils.showToast(activity, showTextId);
		}
	}

	@Override
	public void onSuccess(Object result) {
		onUpdateSuccess((Void) result);
	}

	public void onUpdateSuccess(Void result) {
		// The launching intent is reused, so its original extras go back with the contact. No id
		// is written because the contact already belongs to the order.
		Intent intent = activity.getIntent();
		intent.putExtra("contactInfo", contactInfo);
		activity.setResult(Activity.RESULT_OK, intent);
		ToastUtils.showToast(activity.getBaseContext(), R.string.save_contact_success);
		activity.finish();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return updateContact(java.util.Arrays.copyOf(params, params.length, ContactInfo[].class));
	}
}
