/*
 * Keeps the app's single Android account and its login data in the system AccountManager. Profile
 * and business info are stored as JSON user data; the login key, user id, user name and password
 * are stored as plain user data; the enterprise and personal sessions are stored as auth tokens of
 * those two types. getEnterpriseToken and getPersonalToken go through AccountManager.getAuthToken,
 * which returns a cached token or asks the app's authenticator to log in again. Invalidating a
 * token forces the next fetch to log in again.
 */
package com.lordatec.flycar.customer.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.lordatec.common.exception.ApiException;
import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.model.UpgradeInfo;
import com.lordatec.flycar.customer.net.request.LoginResult;
import com.lordatec.flycar.customer.push.ActionNotifier;
import com.lordatec.flycar.customer.upgrade.UpgradeManager;

public class AccountStore {

	private Account account;
	private AccountManager accountManager;
	private String accountType;
	private static AccountStore instance;
	private Context context;

	private AccountStore(Context context) {
		this.context = context;
		accountManager = AccountManager.get(this.context);
		accountType = this.context.getString(R.string.account_type);
		// The account name comes from the app name resource, so there is one account of this type,
		// shared by every caller of this singleton.
		account = new Account(context.getString(R.string.app_name), accountType);

	}

	/**
	 * Built once from the application context, so the singleton holds no activity. Each call adds
	 * the account again, which AccountManager ignores when it already exists, so a removed account
	 * is recreated on the next access.
	 */
	public synchronized static AccountStore getInstance(Context context) {
		if (instance == null) {
			instance = new AccountStore(context.getApplicationContext());
		}
		instance.ensureAccountExists();
		return instance;
	}

	public void ensureAccountExists() {
		accountManager.addAccountExplicitly(account, "", null);
	}

	public void saveBusinessInfo(BusinessInfo businessInfo) {
		// A null businessInfo stores an empty string, which getBusinessInfo reads back as null.
		String businessInfoValue = "";
		if (businessInfo != null) {
			Gson gson = new Gson();
			businessInfoValue = gson.toJson(businessInfo);
		}
		accountManager.setUserData(account, AccountKeys.businessInfoKey, businessInfoValue);
	}

	/**
	 * Saving a profile also marks the user logged in, then announces the change both inside the
	 * process and as a global broadcast with the same action.
	 */
	public void saveMemberInfo(MemberInfo memberInfo) {
		accountManager.setUserData(account, AccountKeys.loginFlagKey, Boolean.toString(true));
		Gson gson = new Gson();
		String userDataValue = gson.toJson(memberInfo);
		accountManager.setUserData(account, AccountKeys.memberInfoKey, userDataValue);
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.lordatec.flycar.customer.loginStatusChanged"));
		context.sendBroadcast(new Intent("com.lordatec.flycar.customer.loginStatusChanged"));
	}

	public void saveEnterpriseLogin(LoginResult loginResult) {
		accountManager.setUserData(account, AccountKeys.enterpriseKeyName, loginResult.getKey());
		accountManager.setAuthToken(account, "enterprise", loginResult.getSession());
	}

	public void savePersonalLogin(LoginResult loginResult, String phone, String password) {
		accountManager.setAuthToken(account, "personal", loginResult.getSession());
		// The user id is stored as text and parsed back by getUserId, e.g. 42 is stored as "42"
		// and read back as 42L.
		accountManager.setUserData(account, AccountKeys.userIdKey, loginResult.getUserId() + "");
		accountManager.setUserData(account, AccountKeys.userNameKey, phone);
		accountManager.setUserData(account, AccountKeys.personalKeyName, loginResult.getKey());

		savePassword(password);
	}

	public void savePassword(String password) {
		accountManager.setUserData(account, AccountKeys.passwordKey, password);
	}

	public String getEnterpriseToken() throws ApiException, ErrorCodeException {
		return fetchAuthToken("enterprise");
	}

	public String getPersonalToken() throws ApiException, ErrorCodeException {
		return fetchAuthToken("personal");
	}

	/**
	 * A missing flag reads as false through Boolean.valueOf. A true flag still counts as logged
	 * out when no member JSON is stored, e.g. after a login is saved but before saveMemberInfo
	 * runs.
	 */
	public boolean isLoggedIn() {
		boolean isLogin = Boolean.valueOf(accountManager.getUserData(account, AccountKeys.loginFlagKey));
		if (isLogin) {
			String memberInfoValue = accountManager.getUserData(account, AccountKeys.memberInfoKey);
			if (TextUtils.isEmpty(memberInfoValue)) {
				return false;
			}
		}
		return isLogin;
	}

	public String getEnterpriseKey() {
		String enterpriseKey = accountManager.getUserData(account, AccountKeys.enterpriseKeyName);
		return enterpriseKey;
	}

	public String getPersonalKey() {
		String personalKey = accountManager.getUserData(account, AccountKeys.personalKeyName);
		return personalKey;
	}

	public synchronized String invalidatePersonalSession() {
		Log.i("RTLogin", "invalidate用户级session");
		return invalidateToken("personal");
	}

	/**
	 * Peeks at the cached token without calling the authenticator and drops it from the cache, so
	 * the next fetch of that type runs a fresh background login. Returns the dropped token, or
	 * null when none was cached.
	 */
	private String invalidateToken(String tokenType) {
		String authToken = accountManager.peekAuthToken(account, tokenType);
		if (authToken != null) {
			accountManager.invalidateAuthToken(accountType, authToken);
		}
		return authToken;
	}

	public synchronized String invalidateEnterpriseSession() {
		Log.i("RTLogin", "invalidate企业级session");
		return invalidateToken("enterprise");
	}

	public long getUserId() {
		if (isLoggedIn()) {
			String rtUid = accountManager.getUserData(account, AccountKeys.userIdKey);
			if (!TextUtils.isEmpty(rtUid)) {
				return Long.valueOf(rtUid);
			}
		}
		return 0;
	}

	public String getPassword() {
		return accountManager.getUserData(account, AccountKeys.passwordKey);
	}

	public String getUserName() {
		return accountManager.getUserData(account, AccountKeys.userNameKey);
	}

	/**
	 * Only the flag and the business info are cleared; member info, keys, password and tokens stay
	 * stored, and the false flag alone makes isLoggedIn fail.
	 */
	public void clearLoginState() {
		accountManager.setUserData(account, AccountKeys.loginFlagKey, Boolean.toString(false));
		accountManager.setUserData(account, AccountKeys.businessInfoKey, "");
	}

	public void updatePhone(String phone) {
		accountManager.setUserData(account, AccountKeys.userNameKey, phone);

		// getMemberInfo returns null when logged out, so the stored profile changes only for a
		// logged-in user; saveMemberInfo then sends the login broadcasts again.
		MemberInfo memberInfo = getMemberInfo();
		if (memberInfo != null) {
			memberInfo.setPhone(phone);
			saveMemberInfo(memberInfo);
		}
	}

	/**
	 * Only the personal token is invalidated; the enterprise session stays cached. The sticky
	 * broadcast lets receivers registered later still see the logout.
	 */
	public void logout() {
		clearLoginState();
		invalidateToken("personal");
		//注销已登录帐户时，取消该用户消息通知
		ActionNotifier.cancelNotification(context);
		context.sendStickyBroadcast(new Intent("com.lordatec.flycar.customer.loginStatusChanged"));
	}

	/**
	 * Blocks on getResult, so it must run off the main thread. Any failure of the call becomes a
	 * plain ErrorCodeException. A bundle without a token is turned into an exception from the
	 * rtErrorCode that the authenticator put in it.
	 */
	private String fetchAuthToken(String tokenType) throws ApiException, ErrorCodeException {
		Bundle bundle;
		try {
			bundle = accountManager.getAuthToken(account, tokenType, null, false, null, null).getResult();
		} catch (Exception e) {
			e.printStackTrace();
			throw new ErrorCodeException();
		}
		if (bundle == null) {
			throw new ErrorCodeException();
		}

		String authtoken = null;
		if (bundle.containsKey(AccountManager.KEY_AUTHTOKEN)) {
			authtoken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
		} else {
			// A bundle without rtErrorCode yields 0 here, and so an ErrorCodeException(0).
			int errorCode = bundle.getInt("rtErrorCode");
			if (errorCode == -2) {
				throw new ApiException();
			}
			// Code 113 also sends an upgrade broadcast with an empty UpgradeInfo before failing
			// like any other code.
			if (errorCode == 113) {
				UpgradeInfo upgradeInfo = new UpgradeInfo();
				UpgradeManager.sendUpgradeBroadcast(context, 113, upgradeInfo);
				throw new ErrorCodeException(errorCode);
			} else {
				throw new ErrorCodeException(errorCode);
			}
		}
		return authtoken;
	}

	public MemberInfo getMemberInfo() {
		MemberInfo memberInfo;
		boolean isLogin = Boolean.valueOf(accountManager.getUserData(account, AccountKeys.loginFlagKey));
		if (isLogin) {
			String memberInfoValue = accountManager.getUserData(account, AccountKeys.memberInfoKey);
			if (TextUtils.isEmpty(memberInfoValue)) {
				clearLoginState();
				memberInfo = null;
			} else {
				Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().enableComplexMapKeySerialization().create();
				try {
					memberInfo = gson.fromJson(memberInfoValue, MemberInfo.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					clearLoginState();
					memberInfo = null;
				}
			}
		} else {
			memberInfo = null;
		}
		return memberInfo;
	}

	/**
	 * Returns null when logged out or when the stored value is empty, as it is after
	 * clearLoginState.
	 */
	public BusinessInfo getBusinessInfo() {
		BusinessInfo businessInfo = null;
		boolean isLogin = Boolean.valueOf(accountManager.getUserData(account, AccountKeys.loginFlagKey));
		if (isLogin) {
			String businessInfoValue = accountManager.getUserData(account, AccountKeys.businessInfoKey);
			if (!TextUtils.isEmpty(businessInfoValue)) {
				Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().enableComplexMapKeySerialization().create();
				businessInfo = gson.fromJson(businessInfoValue, BusinessInfo.class);
			}
		}
		return businessInfo;
	}
}
