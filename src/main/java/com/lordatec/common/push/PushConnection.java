package com.lordatec.common.push;

import com.lordatec.common.push.message2.Command;

/**
 * The push service's view of its connection manager.
 */
public interface PushConnection {
	void setResponseListener(PushResponseListener listener);

	void start();

	void send(Command command);

	void stop();

	void onPersonalLogin();

	void onPersonalLogout();

	void release();
}
