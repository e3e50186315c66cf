/*
 * Reads one connected socket until it closes, passing each chunk to the owner, and provides the
 * write path for that socket. The owner is marked Connected and notified only after both streams
 * are obtained, and SocketConnection.send writes only in that state. End of stream and errors both
 * end in onDisconnected, which the owner ignores once this thread has been replaced.
 */
package com.lordatec.common.push.connection.socket;

import com.lordatec.common.push.connection.ConnectionState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

class ReadThread extends Thread {
	final SocketConnection owner;
	private final Socket socket;

	private InputStream inputStream;
	private OutputStream outputStream;

	/**
	 * 读取线程
	 */
	public ReadThread(SocketConnection owner, Socket socket) {
		super();
		this.owner = owner;
		this.socket = socket;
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

	public void write(byte[] bytes) {
		try {
			outputStream.write(bytes);
		} catch (Exception e) {
			owner.logger.logErrorWithThrowable("RTPush", "Exception during write", e);
		}
	}

	@Override
	public void run() {
		try {
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
			owner.state = ConnectionState.Connected;
			if (owner.handler != null) {
				owner.handler.obtainMessage(
						1, owner.state)
						.sendToTarget();
			}

			int len = -1;
			byte[] bytes = new byte[1024];
			while ((len = inputStream.read(bytes)) != -1) {
				// Copies only the filled part, because the 1024-byte array is reused while the
				// handler processes the chunk later on another thread.
				owner.dispatchBytes(Arrays.copyOf(bytes, len));
			}

			owner.logger.logError("RTPush", "服务器关闭长链接");
			owner.onDisconnected(this);
		} catch (Exception e) {
			owner.logger.logErrorWithThrowable("RTPush", "连接丢失 ", e);
			owner.onDisconnected(this);
		}
	}
}
