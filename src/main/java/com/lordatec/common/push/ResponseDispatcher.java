/*
 * A Runnable posted once per parsed response. When it runs, it hands the response to the manager's
 * listener, or drops it if no listener is set.
 */
package com.lordatec.common.push;

import com.lordatec.common.push.response.IPushResponse;

class ResponseDispatcher implements Runnable{
	final PushManager manager;
	final IPushResponse response;

	ResponseDispatcher(PushManager manager, IPushResponse response) {
		this.manager = manager;
		this.response = response;
	}

	@Override
	public void run() {
		if (manager.listener != null)
			manager.listener.onPushResponse(response);

	}

}
