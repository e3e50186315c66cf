/*
 * Refreshes the stored member profile from the server. startSync queues an IntentService run, and
 * its worker thread calls refreshMemberInfo. That method can also be called directly; it waits for
 * the network call, and being synchronized on the class, concurrent refreshes run one at a time.
 */
package com.lordatec.flycar.customer.account;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetMemberInfoResult;

public class SyncMemberInfoService extends IntentService {

	public SyncMemberInfoService() {
		super("SyncMemberInfoService");
	}

	public static void startSync(Context context) {
		context.startService(new Intent(context, SyncMemberInfoService.class));
	}

	/**
	 * Fetches only when logged in; a null result or a missing member keeps the stored copy. Either
	 * way it returns what AccountStore.getMemberInfo reads back, which is null when logged out.
	 */
	public static synchronized MemberInfo refreshMemberInfo(Context context) {
		AccountStore accountHelper = AccountStore.getInstance(context);
		if (accountHelper.isLoggedIn()) {
			CustomerApi apiClient = CustomerApi.getInstance(context);
			GetMemberInfoResult getMemberInfoResult = (GetMemberInfoResult) apiClient.getMemberInfo().getData();
			if (getMemberInfoResult != null && (getMemberInfoResult.getMemberInfo() != null)) {
				accountHelper.saveMemberInfo(getMemberInfoResult.getMemberInfo());
			}
		}

		return accountHelper.getMemberInfo();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		refreshMemberInfo(this);
	}
}
