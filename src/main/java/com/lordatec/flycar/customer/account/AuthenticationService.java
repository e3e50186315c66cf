/*
 * Hosts the account authenticator as a Service; onCreate builds it, and onBind returns its binder
 * for AccountManager to call.
 */
package com.lordatec.flycar.customer.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticationService extends Service {

	private RtAccountAuthenticator authenticator;

	@Override
	public IBinder onBind(Intent intent) {
		return authenticator.getIBinder();
	}

	@Override
	public void onCreate() {
		authenticator = new RtAccountAuthenticator(this);
	}

}
