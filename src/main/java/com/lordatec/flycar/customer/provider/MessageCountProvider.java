/*
 * Wraps MessageInfoStore as a single shared instance. It counts messages per type, lists messages
 * of one type and marks single messages as read, passing fixed argument patterns to queryMessages.
 */
package com.lordatec.flycar.customer.provider;

import android.content.Context;
import android.util.SparseIntArray;

import com.lordatec.flycar.customer.db.MessageInfoStore;
import com.lordatec.flycar.customer.model.MessageInfo;

import java.util.List;

public class MessageCountProvider {
	private static MessageCountProvider instance = null;

	private Context appContext = null;

	private MessageInfoStore messageStore = null;

	private MessageCountProvider(Context context) {
		this.appContext = context.getApplicationContext();
		this.messageStore = MessageInfoStore.getInstance(appContext);
	}

	public static synchronized MessageCountProvider getInstance(Context context) {
		if (instance == null) {
			synchronized (MessageCountProvider.class) {
				if (instance == null) {
					instance = new MessageCountProvider(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public SparseIntArray getUnreadCounts() {
		// getUnreadTotal makes this same query. The total equals the sum of these counts only when
		// every returned message has type 1, 2 or 3.
		List<MessageInfo> messages = messageStore.queryMessages(0, 1, 0, 0);
		int noticeCount = 0;
		int strategyCount = 0;
		int activityCount = 0;
		if (messages != null) {
			for (MessageInfo message : messages) {
				switch (message.getMessageType()) {
				case 1:
					noticeCount++;
					break;
				case 2:
					strategyCount++;
					break;
				case 3:
					activityCount++;
					break;
				}
			}
		}
		// Keys 1, 2 and 3 are always present, with 0 for a type that has no messages. Messages of
		// any other type are not counted.
		SparseIntArray array = new SparseIntArray(3);
		array.put(1, noticeCount);
		array.put(2, strategyCount);
		array.put(3, activityCount);
		return array;
	}

	public List<MessageInfo> getMessages(int msgType) {
		// Only the third queryMessages argument changes, carrying the requested message type.
		return messageStore.queryMessages(0, 0, msgType, 0);
	}

	public int getUnreadTotal() {
		List<MessageInfo> messages = messageStore.queryMessages(0, 1, 0, 0);
		// A null result from the store counts as zero messages.
		if (messages != null) {
			return messages.size();
		} else {
			return 0;
		}
	}

	public void markAsRead(int msgId) {
		messageStore.markAsRead(msgId);
	}
}
