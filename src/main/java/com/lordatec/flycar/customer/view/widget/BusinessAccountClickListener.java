/*
 * Forwards a click on the view it is attached to into the account view's pay-account chooser
 * dialog.
 */
package com.lordatec.flycar.customer.view.widget;

import android.view.View;

class BusinessAccountClickListener implements View.OnClickListener {

	final BusinessAccountView accountView;

	BusinessAccountClickListener(BusinessAccountView view) {
		accountView = view;
	}

	@Override
	public void onClick(View v) {
		accountView.showChoosePayAccountDialog();
	}

}
