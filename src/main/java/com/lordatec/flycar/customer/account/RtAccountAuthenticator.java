/*
 * Answers AccountManager requests for the app's account. getAuthToken is the main path: for the
 * enterprise type it calls the plain login API, and for the personal type it replays the stored
 * user name and password. Either way it saves the result through AccountStore and returns a bundle
 * holding the session as the auth token, or an rtErrorCode that AccountStore.fetchAuthToken turns
 * into an exception. addAccount starts the login screen only when no one is logged in; the other
 * callbacks return null or allow removal.
 */
package com.lordatec.flycar.customer.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.LoginActivity;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.model.UpgradeInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetMemberInfoResult;
import com.lordatec.flycar.customer.net.request.LoginResult;
import com.lordatec.flycar.customer.provider.ServerClock;
import com.lordatec.flycar.customer.upgrade.UpgradeManager;

import java.util.Date;

public class RtAccountAuthenticator extends AbstractAccountAuthenticator {

	private Context context;
	private AccountStore accountHelper;
	private CustomerApi apiClient;
	private String accountType;

	public RtAccountAuthenticator(Context context) {
		super(context);
		this.context = context;
		accountHelper = AccountStore.getInstance(context);
		apiClient = CustomerApi.getInstance(context);
		accountType = context.getString(R.string.account_type);
	}

	/**
	 * Puts the response into the intent for LoginActivity so the login screen can answer the
	 * AccountManager request. When a user is already logged in it shows a toast and returns null.
	 */
	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
		if (!accountHelper.isLoggedIn()) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
			Bundle bundle = new Bundle();
			bundle.putParcelable(AccountManager.KEY_INTENT, intent);
			return bundle;
		} else {
			Toast.makeText(context, "只能有一个帐号", Toast.LENGTH_SHORT).show();
		}
		return null;
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
		return null;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		return null;
	}

	/**
	 * Removal of the account is always allowed.
	 */
	@Override
	public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
		return bundle;
	}

	/**
	 * Token types other than enterprise and personal return null.
	 */
	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
		if ("enterprise".equals(authTokenType)) {
			return loginEnterprise(account);
		} else if ("personal".equals(authTokenType)) {
			return loginPersonal(account);
		} else {
			return null;
		}

	}

	/**
	 * Needs a logged-in user and a stored password; otherwise it reports -1 without a network
	 * call. On success with a session it stores the new login, returns the session as the token
	 * and refreshes the profile, which sends the login broadcast again. An empty session reports
	 * -1 instead.
	 */
	private Bundle loginPersonal(Account account) {
		Log.i("RTLogin", "正在后台用户级登录！");
		String password = accountHelper.getPassword();
		Bundle bundle = new Bundle();
		if (accountHelper.isLoggedIn() && password != null) {
			String userName = accountHelper.getUserName();
			NetworkResponse response = apiClient.loginAuto(userName, password, true);
			Log.i("RTLogin", "后台用户级登录 rs = " + response.getErrorCode());
			if (response.isSuccess()) {
				LoginResult loginResult = (LoginResult) response.getData();
				if (TextUtils.isEmpty(loginResult.getSession())) {
					bundle.putInt("rtErrorCode", -1);
				} else {
					accountHelper.savePersonalLogin(loginResult, userName, password);
					bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
					bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
					bundle.putString(AccountManager.KEY_AUTHTOKEN, loginResult.getSession());

					// A failed profile fetch keeps the stored profile, and the token is still
					// returned.
					GetMemberInfoResult getMemberInfoResult = (GetMemberInfoResult) apiClient.getMemberInfo().getData();
					if (getMemberInfoResult != null && getMemberInfoResult.getMemberInfo() != null) {
						MemberInfo memberInfo = getMemberInfoResult.getMemberInfo();
						Log.i("RTLogin", "用户级登录session");
						accountHelper.saveMemberInfo(memberInfo);
					}
				}
				// Runs for every successful login response, even one with an empty session.
				UpgradeInfo upgradeInfo = loginResult.getUpgradeInfo();
				UpgradeManager.sendUpgradeBroadcast(context, loginResult.getUpgradeStatus(), upgradeInfo);
			} else {
				// Server error codes pass through unchanged, so fetchAuthToken can react to codes
				// such as 113.
				bundle.putInt("rtErrorCode", response.getErrorCode());
			}
		} else {
			Log.e("RTLogin", "用户未登录");
			bundle.putInt("rtErrorCode", -1);
		}
		return bundle;
	}

	/**
	 * Logs in without user credentials. On success it first sets ServerClock to the server time
	 * and saves the key and session, then checks the session: an empty one gives -1, otherwise the
	 * session is returned as the token.
	 */
	private Bundle loginEnterprise(Account account) {
		Bundle bundle;
		Log.i("RTLogin", "正在后台企业级登录！");
		bundle = new Bundle();
		NetworkResponse response = apiClient.login();
		LoginResult loginResult = (LoginResult) response.getData();
		Log.i("RTLogin", "后台企业级登录rs = " + response.getErrorCode());
		if (response.isSuccess()) {
			Log.i("RTLogin", "后台企业级登录session");
			long serverTime = loginResult.getServerTime();
			ServerClock.getInstance(context).setServerTime(new Date(serverTime));
			accountHelper.saveEnterpriseLogin(loginResult);

			if (TextUtils.isEmpty(loginResult.getSession())) {
				bundle.putInt("rtErrorCode", -1);
			} else {
				bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
				bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
				bundle.putString(AccountManager.KEY_AUTHTOKEN, loginResult.getSession());
			}
		} else {
			bundle.putInt("rtErrorCode", response.getErrorCode());
		}
		return bundle;
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		return null;
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
		return null;
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
		return null;
	}
}
