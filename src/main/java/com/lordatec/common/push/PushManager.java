/*
 * Keeps a long-lived push connection logged in by running a small state machine on its own handler
 * thread. Connection events and received bytes arrive as handler messages. Bytes are reassembled
 * into length-prefixed frames, and each frame is parsed into a response that may advance the state
 * before it is passed to the listener. Each step (connect, enterprise login, user login, user
 * logout) is started by processNextState when message -2 runs, with one request outstanding at a
 * time. Failed connects retry after growing delays, and a heartbeat goes out every three minutes
 * while connected.
 */
package com.lordatec.common.push;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lordatec.common.exception.ApiException;
import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.common.logging.AppLogger;
import com.lordatec.common.push.connection.ConnectionState;
import com.lordatec.common.push.connection.PushConnection;
import com.lordatec.common.push.message2.Command;
import com.lordatec.common.push.message2.KeepAliveCommand;
import com.lordatec.common.push.message2.LogoutCommand;
import com.lordatec.common.push.response.GlobalResponse;
import com.lordatec.common.push.response.IPushResponse;
import com.lordatec.common.push.response.PushResponseFactory;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

/**
 * 应用层服务器长连接管理类
 */
public class PushManager extends AbstractPushManager {
	private AppLogger logger = new AppLogger("push");
	// 未连线
	private volatile int currentState = 0;
	// 下一步：连接服务器
	private volatile int nextState = 1;

	/**
	 * Set when a connect or login request goes out, and cleared by a state change, any response or
	 * a send error. While it is set, processNextState returns at once, so steps never overlap.
	 */
	private boolean requestInFlight = false;
	/**
	 * Held in write mode, so position is the number of bytes held. It is replaced by a larger
	 * buffer when a frame or an incoming chunk does not fit.
	 */
	private ByteBuffer readBuffer = ByteBuffer.allocate(2048);
	private Looper looper;
	private PushHandler handler;
	private RetryBackoff backoff;
	private PushConnection connection;
	private PushSessionProvider sessionProvider;
	private Context context;

	public PushManager(Context context, PushConnection connection,
			PushSessionProvider sessionProvider) {
		backoff = new RetryBackoff();
		this.connection = connection;
		this.sessionProvider = sessionProvider;
		this.context = context;
		// Every handler message, and so every state change driven by one, runs on this single
		// thread.
		HandlerThread thread = new HandlerThread("rt_push_thread");
		thread.start();
		this.looper = thread.getLooper();
		this.handler = new PushHandler(this, looper);
		// The connection posts state changes (1) and received bytes (2) to this handler.
		this.connection.setHandler(handler);
	}

	// 消息 -2：执行下一步
	private void scheduleNextStep(long delay) {
		handler.sendEmptyMessageDelayed(-2, delay);
	}

	void onConnectionStateChanged(ConnectionState newState) {
		requestInFlight = false;
		if (newState == ConnectionState.Idel) {
			stopHeartbeat();
			// Each consecutive failure waits longer (15 s, 15 s, 30 s, 60 s, ...), until a
			// successful connect resets the backoff.
			long delay = backoff.nextDelay();
			logger.logError("RTPush", "长连接建立失败 " + delay / 1000 + "　秒后重试！");
			currentState = 0;
			nextState = 1;
			scheduleNextStep(delay);
		} else if (newState == ConnectionState.Connected) {
			startHeartbeat();
			logger.logInfo("RTPush", "长连接已经建立");
			currentState = 1;
			nextState = 2;
			backoff.reset();
			// Starts the enterprise login straight away.
			scheduleNextStep(0);
		}
	}

	/**
	 * A frame is a 2-byte unsigned big-endian length followed by that many bytes. For example,
	 * with 10 bytes held and a length field of 5, the first 7 bytes form one frame, which is
	 * handled, and the other 3 move into a new buffer before parsing repeats. With fewer than 2
	 * bytes, or an incomplete frame, the buffer is left in write mode to wait for more data.
	 */
	private void parseFrames(ByteBuffer buffer) {
		// 单条，半条，多条
		byte[] dst = null;
		int position = buffer.position();
		int limit = buffer.limit();
		if (position >= 2) { // 已经可以读取出整个包的长度
			// 从可读写到可读
			buffer.flip();
			// The & 0xFFFF mask keeps lengths from 32768 to 65535 from turning negative.
			int dataLength = buffer.getShort() & 0xFFFF;

			// Here limit still holds the capacity captured before the flip. If the frame can never
			// fit, the held bytes are copied into a buffer sized for exactly one frame, and
			// parsing waits for the next chunk.
			if (limit < dataLength + 2) { // 缓冲区不足，扩容后继续存储
				buffer.limit(position);
				buffer.position(0);
				readBuffer = ByteBuffer.allocate(2 + dataLength).put(buffer);
			} else if (position < dataLength + 2) { // 半条包继续存储
				// Undoes the flip so that later puts append after the held bytes.
				buffer.limit(limit);
				buffer.position(position);
			} else { // 满条或多条
				dst = new byte[dataLength];
				buffer.get(dst);
				handleResponse(dst);
				// Leftover bytes start a fresh buffer of at least 2048 bytes. The recursion then
				// handles several frames that arrived in one chunk.
				readBuffer = ByteBuffer.allocate(
						Math.max(buffer.remaining(), 2048)).put(buffer);

				parseFrames(readBuffer);
			}
		}

	}

	void onDataReceived(byte data[]) {
		// Grows the buffer to exactly the held bytes plus the new ones; the flip makes the put
		// copy only the held bytes.
		if (readBuffer.remaining() < data.length) {
			ByteBuffer larger = ByteBuffer.allocate(readBuffer.position()
					+ data.length);
			readBuffer.flip();
			larger.put(readBuffer);
			readBuffer = larger;
		}
		readBuffer.put(data, 0, data.length);
		parseFrames(readBuffer);
	}

	/**
	 * 发送指令
	 */
	void sendMessage(Command command) {
		try {
			byte[] data = command.toBytes();
			connection.send(data);
		} catch (ApiException nex) {
			logger.logErrorWithThrowable("RTPush", command.getClass()
					.getSimpleName()
					+ " RTNetException 发生错误 " + command.getClass().getName(),
					nex);
			// Clears the flag so the retry is not blocked. After an ApiException the step runs
			// again in 15 s; after an ErrorCodeException no retry is scheduled here.
			requestInFlight = false;
			scheduleNextStep(15 * 1000);
		} catch (ErrorCodeException ex) {
			logger.logErrorWithThrowable("RTPush", command.getClass()
					.getSimpleName()
					+ " RTServiceException 发生错误"
					+ command.getClass().getName(), ex);
			requestInFlight = false;

		}
	}

	/**
	 * 处理返回消息
	 */
	private void handleResponse(final byte[] data) {
		// Any response ends the outstanding request, whatever its content.
		requestInFlight = false;
		final IPushResponse res = PushResponseFactory.create(data);

		if (res != null) {

			if (res instanceof GlobalResponse) {
				String rs = ((GlobalResponse) res).getContent();

				// "9" and "8" are treated as an expired session: credentials and session are
				// dropped, the pair returns to (0,1), and any delayed step is replaced by one that
				// runs immediately.
				if ("9".equals(rs) || "8".equals(rs)) {
					// 超时。清除session 重新登录
					logger.logInfo("RTPush", "企业级或用户级别session过期！尝试重新登录");
					sessionProvider.clearCredentials();
					sessionProvider.clearSession();
					currentState = 0;
					nextState = 1;
					handler.removeMessages(-2);
					handler.sendEmptyMessage(-2);
				} else if ("1".equals(rs)) {
					// The meaning of "1" depends on the pair. After enterprise login it moves
					// straight on to user login, after user login it rests at (3,3), and after
					// logout it returns to (2,3) to wait for onPersonalLogin.
					if (currentState == 1 && nextState == 2) {
						logger.logInfo("RTPush", "企业级登录成功！");
						currentState = 2;
						nextState = 3;
						handler.removeMessages(-2);
						handler.sendEmptyMessage(-2);
					} else if (currentState == 2 && nextState == 3) {
						logger.logInfo("RTPush", "用户级登录成功！");
						currentState = 3;
						nextState = 3;
					} else if (currentState == 3 && nextState == 2) {
						logger.logInfo("RTPush", "用户级注销成功！");
						currentState = 2;
						nextState = 3;
					}

				} else if ("34".equals(rs)) { // 用户在其他终端登录
					logger.logInfo("RTPush", "用户在其他终端用户级登录！");
					// Falls back to the enterprise-logged-in pair and drops the session; no step
					// is scheduled here.
					currentState = 2;
					nextState = 3;
					sessionProvider.clearSession();
				} else {
					logger.logInfo("RTPush", "rs = " + rs);
				}

			}

			// Delivery is posted to the calling thread's looper, which for data from message 2 is
			// the push thread. The listener therefore runs only after this message, including
			// every frame in the same chunk, has been parsed.
			new Handler(Looper.myLooper()).post(new ResponseDispatcher(this, res));
		}

	}

	final synchronized void processNextState() {
		logger.logInfo("RTPush", "doing = " + requestInFlight);
		// A step still waiting for its reply or state change turns this call into a no-op.
		if (requestInFlight)
			return;

		if (currentState == 0 && nextState == 1) { // 连接服务器操作
			ConnectionState clientState = connection.getState();
			// While connecting or already connected, no new connect is started.
			if (ConnectionState.Idel != clientState) {
				logger.logInfo("RTPush", "clientState ---" + clientState);
				return;
			} else {
				requestInFlight = true;
				InetSocketAddress address = sessionProvider.getServerAddress();
				if (address != null) {
					logger.logInfo("RTPush", "获取服务器地址成功 " + address);
					connection.connect(address);
				} else {
					// With no address the flag is cleared, and the step is retried after the next
					// backoff delay.
					long delay = backoff.nextDelay();
					logger.logError("RTPush", "获取服务器地址失败 " + delay / 1000
							+ " 秒后重试！");
					requestInFlight = false;
					scheduleNextStep(delay);
				}
			}
		} else if (currentState == 1 && nextState == 2) {// 发送企业级登录操作
			requestInFlight = true;
			logger.logInfo("RTPush", "开始企业级登录！");
			// send only queues message -1, so the request is written later on this same thread.
			send(sessionProvider.getEnterpriseLoginRequest());
		} else if (currentState == 2 && nextState == 3) { // 发送用户级登陆操作
			// Without a logged-in user the pair stays at (2,3) until onPersonalLogin triggers the
			// step again.
			if (sessionProvider.isUserLoggedIn()) {
				requestInFlight = true;
				logger.logInfo("RTPush", "开始用户级登录！");
				send(sessionProvider.getUserLoginRequest());
			}

		} else if (currentState == 3 && nextState == 2) { // 发送用户级注销请求，如果已经登录。就什么都不用做
			if (!sessionProvider.isUserLoggedIn()) {
				requestInFlight = true;
				logger.logInfo("RTPush", "开始用户级注销！");
				send(new LogoutCommand());
			}
		}

	}

	/**
	 * 发送心跳包
	 */
	final void sendHeartbeat() {
		logger.logInfo("RTPush", "正在发送心跳包");
		sendMessage(new KeepAliveCommand());
		// The heartbeat reschedules itself every 180000 ms (3 minutes) until stopHeartbeat removes
		// message -3.
		handler.sendEmptyMessageDelayed(-3, 180000L);
	}

	/**
	 * 开始心跳
	 */
	private void startHeartbeat() {
		logger.logInfo("RTPush", "开始心跳循环");
		handler.sendEmptyMessageDelayed(-3, 180000L);
	}

	/**
	 * 停止心跳
	 */
	private void stopHeartbeat() {
		logger.logInfo("RTPush", "结束心跳循环");
		handler.removeMessages(-3);
	}

	@Override
	public void start() {
		backoff.reset();
		// Removing pending step messages first stops a delayed retry from running as a second
		// step, and the backoff restarts at 15 s.
		handler.removeMessages(-2);
		handler.sendEmptyMessage(-2);
	}

	@Override
	public synchronized void send(Command command) {
		// Any thread can queue a command; sendMessage encodes and writes it on the push thread.
		handler.obtainMessage(-1, command)
				.sendToTarget();
	}

	@Override
	public void stop() {
		// Only pending steps are dropped; heartbeats and the open connection are left as they are.
		handler.removeMessages(-2);
	}

	@Override
	public void onPersonalLogin() {
		logger.logInfo("RTPush", " onPersonalLogin currentState = " + currentState
				+ " nextState = " + nextState);
		// Only a manager waiting at (2,3) is nudged here. In earlier states the user login is sent
		// once the steps reach (2,3).
		if (currentState == 2 && nextState == 3) {
			scheduleNextStep(0);
		}

	}

	@Override
	public void onPersonalLogout() {
		logger.logInfo("RTPush", " onPersonalLogout currentState = " + currentState
				+ " nextState = " + nextState);
		if (currentState == 3 && nextState == 3) {
			// A nextState of 2 from (3,3) marks a pending logout for processNextState.
			nextState = 2;
			scheduleNextStep(0);
		}

	}

	@Override
	public void release() {
		if (this.looper != null) {
			// Quitting ends the push thread, so later handler messages are not delivered; a second
			// call does nothing.
			looper.quit();
			looper = null;
		}
	}
}
