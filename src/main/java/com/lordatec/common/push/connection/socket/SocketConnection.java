/*
 * A socket-based PushConnection that tracks one current connect thread and one current read
 * thread. connect replaces both. Each thread reports back through synchronized callbacks that
 * compare the caller with the current field, so late reports from closed threads change nothing.
 * State changes go to the handler as message 1 and received bytes as message 2, matching
 * PushHandler's codes.
 */
package com.lordatec.common.push.connection.socket;

import android.os.Handler;
import android.os.HandlerThread;

import com.lordatec.common.logging.AppLogger;
import com.lordatec.common.push.connection.ConnectionState;
import com.lordatec.common.push.connection.PushConnection;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 长连接实现
 */
public class SocketConnection implements PushConnection {
	AppLogger logger = new AppLogger("push");

	/**
	 * Volatile because connection threads write it while the push thread reads it in getState and
	 * send.
	 */
	volatile ConnectionState state = ConnectionState.Idel;
	Handler handler;

	ConnectThread connectThread;
	private ReadThread readThread;

	public SocketConnection() {
		HandlerThread thread = new HandlerThread("writeHandler");
		thread.start();		
		thread.quit();
	}

	// 新连接建立，启动读取线程
	synchronized void startReadThread(Socket socket) {
		// The newer socket closes the previous reader's socket; that reader's disconnect report is
		// then ignored because the field no longer points to it.
		if (readThread != null) {
			readThread.closeSocket();
			readThread = null;
		}
		readThread = new ReadThread(this, socket);
		readThread.start();
		
	}

	// 消息 1：连接状态变化
	final synchronized void onConnectFailed(ConnectThread from) {
		// 已被新连接替换的线程不再报告状态
		if (from != connectThread) {
			return;
		}
		state = ConnectionState.Idel;
		if (handler != null)
			handler.obtainMessage(1, state)
					.sendToTarget();
	}

	// 消息 2：收到数据
	final void dispatchBytes(byte[] bytes) {
		// Not synchronized; with no handler set, the bytes are dropped.
		if (handler != null) {
			handler.obtainMessage(2,
					bytes).sendToTarget();
		}
	}

	final synchronized void onDisconnected(ReadThread from) {
		if (from != readThread) {
			return;
		}
		state = ConnectionState.Idel;
		if (handler != null)
			handler.obtainMessage(1, state)
					.sendToTarget();
	}

	@Override
	public ConnectionState getState() {
		return state;
	}

	@Override
	public void setHandler(Handler handler) {
		this.handler = handler;

	}

	@Override
	public synchronized void connect(InetSocketAddress address) {
		state = ConnectionState.Connecting;
		if (state == ConnectionState.Connecting && connectThread != null) {
			// Closing the pending attempt makes its connect throw. Because onConnectFailed needs
			// this lock, it then sees the new thread and ignores the report.
			connectThread.closeSocket();
			connectThread = null;
		}

		if (readThread != null) {
			readThread.closeSocket();
			readThread = null;
		}
		connectThread = new ConnectThread(this, address);
		connectThread.start();		
	}
	
	@Override
	public void send(byte[] byteData) {
		// Writes only while connected; otherwise the bytes are dropped.
		if (state == ConnectionState.Connected) {
			readThread.write(byteData);
		}
	}

}
