/*
 * Lets the error view of ContactListActivity retry: every reported error type, whatever its value,
 * makes the activity reload.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class ContactListCallback implements ErrorTypeCallback {

	final ContactListActivity activity;

	ContactListCallback(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorType(ErrorType errorType) {
		activity.reload();
	}
}
