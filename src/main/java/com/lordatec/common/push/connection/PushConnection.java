/*
 * The transport the push manager drives: it connects, sends raw bytes and reports events to the
 * handler set here.
 */
package com.lordatec.common.push.connection;

import android.os.Handler;

import java.net.InetSocketAddress;

public interface PushConnection {
	ConnectionState getState();

	void setHandler(Handler handler);

	void connect(InetSocketAddress address);
	
	void send(byte[] data);
}
