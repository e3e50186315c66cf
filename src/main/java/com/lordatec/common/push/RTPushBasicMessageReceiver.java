/*
 * Broadcasts push responses within this app and receives them again to start the subclass's handle
 * service. After boot it starts the push service.
 */
package com.lordatec.common.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatec.common.push.response.IPushResponse;

public abstract class RTPushBasicMessageReceiver extends BroadcastReceiver
{

	public static void sendPushResponse(Context context, IPushResponse response)
	{
		Intent intent = new Intent();
		intent.setAction("com.lordatec.push.RECEIVE");
		// Setting the package limits delivery to receivers in this app.
		intent.setPackage(context.getPackageName());
		intent.putExtra("PushResponse", response);
		context.sendBroadcast(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if ("com.lordatec.push.RECEIVE".equals(action))
		{
			RTPushBasicHandleService.startHandleService(context,
					intent, getHandleServiceClass(context));
		}
		else if ("android.intent.action.BOOT_COMPLETED".equals(action))
		{
			RTPushBasicService.startPushService(context);
		}
	}

	/**
	 * The returned name is passed to setClassName, so it must name a service class in this app.
	 */
	protected abstract String getHandleServiceClass(Context context);

}
