package com.lordatec.common.push;

/**
 * Base of the connection manager: holds the listener that receives each decoded response.
 */
public abstract class AbstractPushManager implements PushConnection {
	PushResponseListener listener;

	@Override
	public void setResponseListener(PushResponseListener listener) {
		this.listener = listener;
	}
}
