/*
 * Maps MessageInfo objects to rows of tbl_message_info and back. toContentValues fills nine
 * columns and leaves out _messageId, so SQLite assigns the key on insert. fromCursor reads all ten
 * columns, including the id, by column name from the cursor's current row. MessageInfoStore uses
 * the first for saveMessages and the second for each row returned by queryMessages.
 */
package com.lordatec.flycar.customer.db.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import com.lordatec.flycar.customer.model.MessageInfo;

public class MessageInfoMapper {
	public ContentValues toContentValues(MessageInfo messageInfo) {
		ContentValues values = new ContentValues();
		values.put("_messageCode", messageInfo.getMessageCode());
		values.put("_messageType", messageInfo.getMessageType());
		values.put("_simple", messageInfo.getSimple());
		values.put("_transferTime", messageInfo.getTransferTime());
		values.put("_validTime", messageInfo.getValidTime());
		values.put("_priority", messageInfo.getPriority());
		values.put("_readStatus", messageInfo.getReadStatus());
		values.put("_orderInfo", messageInfo.getOrderInfo());
		values.put("_memberId", messageInfo.getMemberId());
		return values;
	}

	public MessageInfo fromCursor(Cursor cursor) {
		// Indexes are looked up by name, so the cursor's column order does not matter.
		// getColumnIndex returns -1 for a column that is absent, so the cursor must include every
		// column, as the select-all query in MessageInfoStore does.
		int idIndex = cursor.getColumnIndex("_messageId");
		int codeIndex = cursor.getColumnIndex("_messageCode");
		int typeIndex = cursor.getColumnIndex("_messageType");
		int simpleIndex = cursor.getColumnIndex("_simple");
		int transferDateIndex = cursor.getColumnIndex("_transferTime");
		int validDateIndex = cursor.getColumnIndex("_validTime");
		int priorityIndex = cursor.getColumnIndex("_priority");
		int readUndreadIndex = cursor.getColumnIndex("_readStatus");
		int orderInfoIndex = cursor.getColumnIndex("_orderInfo");
		int memberIdIndex = cursor.getColumnIndex("_memberId");

		MessageInfo messageInfo = new MessageInfo();
		messageInfo.setMessageId(cursor.getInt(idIndex));
		messageInfo.setMessageCode(cursor.getInt(codeIndex));
		messageInfo.setMessageType(cursor.getInt(typeIndex));
		messageInfo.setSimple(cursor.getString(simpleIndex));
		// Transfer and valid times are read as long values because they hold millisecond
		// timestamps that int could overflow.
		messageInfo.setTransferTime(cursor.getLong(transferDateIndex));
		messageInfo.setValidTime(cursor.getLong(validDateIndex));
		messageInfo.setPriority(cursor.getInt(priorityIndex));
		messageInfo.setReadStatus(cursor.getInt(readUndreadIndex));
		messageInfo.setOrderInfo(cursor.getString(orderInfoIndex));
		// Member id is read as long to match the long user id that saveMessages stamps on each
		// message.
		messageInfo.setMemberId(cursor.getLong(memberIdIndex));
		return messageInfo;
	}


}
