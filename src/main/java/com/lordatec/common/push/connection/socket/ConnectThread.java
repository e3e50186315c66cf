/*
 * Opens the TCP socket for one connect attempt away from the caller's thread. On failure it tells
 * the owning SocketConnection, which ignores reports from superseded attempts. On success it
 * clears the owner's pending-attempt field and hands the socket to a new read thread.
 */
package com.lordatec.common.push.connection.socket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

class ConnectThread extends Thread {

	final SocketConnection owner;

	private InetSocketAddress address;
	private Socket socket;

	public ConnectThread(SocketConnection connection, InetSocketAddress address) {
		super();
		owner = connection;
		this.address = address;
	}

	public void closeSocket() {
		try {
			if (this.socket != null) {
				this.socket.close();
			}
		} catch (IOException e) {
			owner.logger.logErrorWithThrowable("RTPush",
					"close() of connect socket failed", e);
		}
	}

	@Override
	public void run() {
		try {
			socket = new Socket();
			socket.setKeepAlive(true);
			socket.setSoTimeout(0);
			owner.logger.logInfo("RTPush", "开始建立长连接");
			// Uses a 30 s timeout; closeSocket from another thread aborts a pending connect with
			// an exception.
			socket.connect(address, 30 * 1000);
		} catch (Exception connectException) {
			owner.logger.logErrorWithThrowable("RTPush", "无法连接 "
					+ address.toString(), connectException);
			owner.onConnectFailed(this);
			return;
		}

		synchronized (owner) {
			owner.connectThread = null;
		}
		owner.logger.logInfo("RTPush", "长连接建立成功！ ");
		owner.startReadThread(socket);
	}
}
