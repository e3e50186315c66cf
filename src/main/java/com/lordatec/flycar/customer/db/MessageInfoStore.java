/*
 * Keeps push-style messages in tbl_message_info, scoped to the signed-in user from AccountStore
 * and to messages still valid by ServerClock time. Every method takes the lock from
 * MessageStoreBase before opening the database, so reads and writes do not interleave.
 * queryMessages builds a parameterized WHERE clause from optional filters. markAsRead sets the
 * read status to 2. saveMessages writes inside one transaction, prunes old rows and then sends a
 * local broadcast carrying the saved messages. Type 1 marks order messages, which are tied to a
 * member id.
 */
package com.lordatec.flycar.customer.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.db.mapper.MessageInfoMapper;
import com.lordatec.flycar.customer.model.MessageInfo;
import com.lordatec.flycar.customer.provider.ServerClock;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoStore extends MessageStoreBase {

	private static final String TAG = MessageInfoStore.class.getName();

	private static volatile MessageInfoStore instance;

	private LocalBroadcastManager broadcastManager = null;

	private MessageInfoMapper messageMapper = new MessageInfoMapper();

	private MessageInfoStore(Context context) {
		super(context);
		broadcastManager = LocalBroadcastManager.getInstance(context);
	}


	public static MessageInfoStore getInstance(Context context) {
		if (instance == null) {
			synchronized (MessageInfoStore.class) {
				if (instance == null) {
					// Holds the application context, not the caller's, since the instance lives
					// for the whole process.
					instance = new MessageInfoStore(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	private void broadcastChange(MessageInfo... messageInfos) {
		// Receivers registered for this action get the saved messages under the "messageInfoList"
		// extra.
		Intent intent = new Intent("com.lordatec.flycar.customer.messageInfoChanged");
		intent.putExtra("messageInfoList", messageInfos);
		broadcastManager.sendBroadcast(intent);
	}

	/**
	 * 消息查询
	 *
	 * @param messageType 消息类型 当值大于0时为指定类型消息，订单消息为1
	 */
	public List<MessageInfo> queryMessages(int priority, int readStatus, int messageType, int sortOrder) {
		// A priority, readStatus or messageType of zero or less means that column is not filtered.
		// sortOrder 1 sorts by transfer time ascending; any other value sorts descending. Returns
		// null when no row matches, when order messages are asked for while signed out, or when
		// the query fails.
		synchronized (lock) {
			long uid = AccountStore.getInstance(getContext()).getUserId();
			List<MessageInfo> messageInfoList = null;
			//排除未登录的订单消息且消息类型为订单消息
			if (messageType == 1 && uid <= 0) {
				return null;
			}
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = getReadableDb();
				StringBuilder selectionBuilder = new StringBuilder();
				List<String> args = new ArrayList<String>();
				//有效时间查询
				selectionBuilder.append("_validTime").append(">=?");
				// Only rows whose valid time is at or after the current server time are returned.
				args.add(ServerClock.getInstance(getContext()).currentTime().getTime() + "");
				if (priority > 0) {
					selectionBuilder.append(" and ").append("_priority").append("=? ");
					args.add(priority + "");
				}

				if (readStatus > 0) {
					selectionBuilder.append(" and ").append("_readStatus").append("=? ");
					args.add(readStatus + "");
				}

				// Example: messageType 1 with uid 42 gives "_validTime>=? and _messageType=? and
				// _memberId=?" with args [now, "1", "42"].
				if (messageType > 0) {
					selectionBuilder.append(" and ").append("_messageType").append("=? ");
					args.add(messageType + "");
					if (1 == messageType) {
						selectionBuilder.append(" and ").append("_memberId").append("=? ");
						args.add(uid + "");
					}
				} else {
					//未登录时排除订单消息；已登录时为非订单消息或者属于当前用户的订单消息
					if (uid <= 0) {
						selectionBuilder.append(" and ").append("_messageType").append("!=? ");
						args.add("1");
					} else {
						// Example: messageType 0 with uid 42 gives "_validTime>=? and
						// (_messageType !=? or (_messageType =? and _memberId =?))" with args
						// [now, "1", "1", "42"].
						selectionBuilder.append(" and (").append("_messageType").append(" !=?");
						selectionBuilder.append(" or (");
						selectionBuilder.append("_messageType").append(" =?");
						selectionBuilder.append(" and ");
						selectionBuilder.append("_memberId").append(" =?)");
						selectionBuilder.append(")");
						args.add("1");
						args.add("1");
						args.add(uid + "");
					}
				}
				String sortOrderInfo = "_transferTime" + ((sortOrder == 1 ? " asc" : " desc"));

				cursor = db.query("tbl_message_info", null,
						selectionBuilder.toString(), args.toArray(new String[args.size()]), null, null, sortOrderInfo);

				if (cursor != null) {
					// The list is created only when rows exist, so an empty result is returned as
					// null, not as an empty list.
					if (cursor.getCount() > 0) {
						messageInfoList = new ArrayList<MessageInfo>(cursor.getCount());
					}
				}
				while (cursor.moveToNext()) {
					MessageInfo messageInfo = messageMapper.fromCursor(cursor);
					messageInfoList.add(messageInfo);
				}
			} catch (Exception e) {
				// Errors are logged and not rethrown; whatever list was built so far is returned.
				Log.e(TAG, e.getMessage());
			} finally {
				close(cursor, db);
			}
			return messageInfoList;
		}
	}

	/**
	 * With messageType zero or less the selection string stays empty, and update then changes
	 * every row in the table. For type 1 only the current user's rows are changed. Returns true
	 * even when no row matched, and false only if an exception occurred.
	 */
	public boolean markAsRead(int messageType) {
		SQLiteDatabase db;
		synchronized (lock) {
			db = getWritableDb();
			try {
				ContentValues values = new ContentValues();
				values.put("_readStatus", 2);
				StringBuilder selectionBuilder = new StringBuilder();
				List<String> args = new ArrayList<String>();
				if (messageType > 0) {
					selectionBuilder.append("_messageType").append("=? ");
					args.add(messageType + "");
					if (messageType == 1) {
						long uid = AccountStore.getInstance(getContext()).getUserId();
						selectionBuilder.append(" and ").append("_memberId").append("=? ");
						args.add(uid + "");
					}
				}
				db.update("tbl_message_info", values, selectionBuilder.toString(), args.toArray(new String[args.size()]));
				return true;
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			} finally {
				db.close();
			}
			return false;
		}

	}

	/**
	 * A null array writes nothing and counts as success.
	 */
	public boolean saveMessages(MessageInfo... messageInfos) {
		if (messageInfos != null) {
			SQLiteDatabase db;
			synchronized (lock) {
				db = getWritableDb();
				try {
					long uid = AccountStore.getInstance(getContext()).getUserId();
					db.beginTransaction();
					for (MessageInfo messageInfo : messageInfos) {
						// Each message is stamped with the current user id, replacing whatever
						// member id it carried.
						messageInfo.setMemberId(uid);
						// toContentValues leaves out _messageId, so each call adds a row with a
						// new autoincrement id.
						db.replaceOrThrow("tbl_message_info", null, messageMapper.toContentValues(messageInfo));
					}
					//清理过期的消息
					db.delete("tbl_message_info"
							, "_validTime<?", new String[]{ServerClock.getInstance(getContext()).currentTime().getTime() + ""});
					//只保留最新的50条订单消息
					db.delete("tbl_message_info"
							, "_messageType = 1 and _messageId not in (select _messageId from tbl_message_info where _messageType = 1 order by _transferTime desc limit 0,50)"
							, null);
					db.setTransactionSuccessful();
					broadcastChange(messageInfos);
					return true;
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
				} finally {
					// Commits only if setTransactionSuccessful was reached; otherwise the inserts
					// and both deletes are rolled back.
					db.endTransaction();
					db.close();
				}
				return false;
			}
		} else {
			return true;
		}

	}
}
