/*
 * Routes messages on the push thread to the manager: -2 runs the next step, -3 sends a heartbeat,
 * 1 carries a ConnectionState, 2 received bytes and -1 a Command. Other codes are ignored, and
 * each cast relies on the sender attaching the matching type.
 */
package com.lordatec.common.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lordatec.common.push.connection.ConnectionState;
import com.lordatec.common.push.message2.Command;

final class PushHandler extends Handler {
	final PushManager manager;

	public PushHandler(PushManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -2: // 执行下一步
			manager.processNextState();
			break;
		case -3: // 心跳
			manager.sendHeartbeat();
			break;
		case 2: // 收到数据
			manager.onDataReceived((byte[])msg.obj);
			break;
		case 1: // 连接状态变化
			manager.onConnectionStateChanged((ConnectionState) msg.obj);
			break;
		case -1: // 发送指令
			manager.sendMessage((Command) msg.obj);
			break;

		default:
			break;
		}
	}
}
