/*
 * Base IntentService that receives push response broadcasts forwarded by
 * RTPushBasicMessageReceiver. On the service's worker thread it hands each response to the
 * subclass hook for its runtime type. onHandleIntent is final, so subclasses implement only the
 * three hooks.
 */
package com.lordatec.common.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.lordatec.common.push.response.ActionResponse;
import com.lordatec.common.push.response.GlobalResponse;
import com.lordatec.common.push.response.IPushResponse;
import com.lordatec.common.push.response.MessageResponse;

public abstract class RTPushBasicHandleService extends IntentService {
	
	public RTPushBasicHandleService() {
		super("RTPushHandleService");
	}
	
	/**
	 * Turns the received broadcast intent, extras intact, into an explicit intent for the named
	 * class in this app's package.
	 */
	static void startHandleService(Context context, Intent intent, String handleClass){
		intent.setClassName(context, handleClass);
		context.startService(intent);
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		
		if ("com.lordatec.push.RECEIVE".equals(intent.getAction()))
		{
			// A missing extra or any other type matches none of the checks, and the intent is
			// dropped. The checks run in order, so the first matching type wins.
			IPushResponse response = intent.getParcelableExtra("PushResponse");
			if (response instanceof ActionResponse)
			{
				onActionResponse((ActionResponse) response);
			}
			else if (response instanceof MessageResponse)
			{
				onMessageResponse((MessageResponse) response);
			}
			else if (response instanceof GlobalResponse)
			{
				onGlobalResponse((GlobalResponse) response);
			}
		}
		
	}
	
	protected abstract void onActionResponse(@NonNull ActionResponse response);
	
	protected abstract void onGlobalResponse(@NonNull GlobalResponse response);
	
	protected abstract void onMessageResponse(@NonNull MessageResponse response);

}
