/*
 * Keeps the ContactSaveTask it is built with and supplies the confirm callback for the dialog that
 * ContactSaveTask shows on error 138.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class ContactSaveDialogListener implements DateConfirmListener {
	
	final ContactSaveTask saveTask;
	
	ContactSaveDialogListener(ContactSaveTask saveTask) {
		this.saveTask = saveTask;
	}

	@Override
	public void onDateConfirm() {
		
	}
}
