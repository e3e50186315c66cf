/*
 * Converts a protobuf item list into RTPushMessage objects and stores the list's name as its
 * package id. PushResponseFactory creates it empty and calls parse. The Parcel constructor and
 * writeToParcel carry the id followed by the typed message list.
 */
package com.lordatec.common.push.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordatec.common.push.message.ItemListMessage;
import com.lordatec.common.push.message.MsgBriefProto;
import com.lordatec.common.push.model.RTPushMessage;
import com.lordatec.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

public class MessageResponse implements IPushResponse {

	private String id;
	private List<RTPushMessage> messages;

	public MessageResponse(){}

	public MessageResponse(Parcel source){
		this.id = source.readString();
        this.messages = source.createTypedArrayList(RTPushMessage.CREATOR);
	}

	public String getPackageId() {
		return id;
	}

	@Override
	public void parse(byte[] buffer) throws InvalidProtocolBufferException {

		// parseFrom comes first, so malformed bytes throw before messages or id change.
		ItemListMessage messageList = ItemListMessage.parseFrom(buffer);
		List<MsgBriefProto> messageBriefs = messageList.getItemList();
		this.messages = new ArrayList<RTPushMessage>();

		if(messageBriefs != null){
			// Only digest, id, type, priority and the validity window are copied from each brief;
			// a brief valid from 1000 to 2000 gives startTime 1000 and endTime 2000.
			for(MsgBriefProto brief : messageBriefs){
				RTPushMessage message = new RTPushMessage();
				message.setDigest(brief.getMsgDigest());
                message.setEndTime(brief.getValidEndTime());
                message.setId(brief.getMsgId());
                message.setPriority(brief.getPriority());
                message.setStartTime(brief.getValidStartTime());
                message.setType(brief.getMsgType());
                this.messages.add(message);
			}
		}

		// The list's name, not an id field, becomes the value getPackageId returns.
		this.id = messageList.getName();
	}

	public List<RTPushMessage> getMessages() {
		return messages;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel ,int flags){
        parcel.writeString(this.id);
        parcel.writeTypedList(messages);
    }
    public static final Parcelable.Creator<MessageResponse> CREATOR = new MessageResponseCreator();
}
