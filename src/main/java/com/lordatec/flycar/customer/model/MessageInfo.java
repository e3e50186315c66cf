/*
 * A message as stored and shown, parcelled field by field. The type is derived from the code both
 * in the push constructor and in translationTypeName, so codes of 2010000 and above fold into type
 * 1. The Parcel constructor and writeToParcel list the same ten fields in the same order.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stored message (a row of tbl_message_info). The message code is the push type: order and
 * account actions (2010000 and up) are order messages, type 1; any other code is the message type
 * itself (2 offers, 3 activities). Read status 1 is unread, 2 read.
 */
public class MessageInfo implements Parcelable {
    private int messageId;
    private int messageCode;
    private int messageType;
    private String simple;
    private long transferTime;
    /**
     * Expiry time. Long.MAX_VALUE stands for never expiring, as the six-argument constructor sets
     * it.
     */
    private long validTime;
    private int priority;
    private int readStatus;
    private String orderInfo;
    /**
     * Not set by the six-argument constructor. It stays 0 until setMemberId is called.
     */
    private long memberId;

    public MessageInfo() {
    }

    /**
     * Package-private and used by CREATOR. It reads the ten fields in the order writeToParcel
     * writes them.
     */
    MessageInfo(Parcel in) {
        messageId = in.readInt();
        messageCode = in.readInt();
        messageType = in.readInt();
        simple = in.readString();
        transferTime = in.readLong();
        validTime = in.readLong();
        priority = in.readInt();
        readStatus = in.readInt();
        orderInfo = in.readString();
        memberId = in.readLong();
    }

    /**
     * A new, unread message. An expiry time of 0 means the message doesn't expire.
     */
    public MessageInfo(int messageCode, String simple, long transferTime, long validTime, int priority, String orderInfo) {
        this.messageCode = messageCode;
        // For example, code 2010005 gives type 1, while code 2 stays type 2.
        this.messageType = messageCode >= 2010000 ? 1 : messageCode;
        this.simple = simple;
        this.transferTime = transferTime;
        // Zero or negative values become Long.MAX_VALUE. For example, both 0 and -1 turn into
        // Long.MAX_VALUE.
        this.validTime = validTime > 0 ? validTime : Long.MAX_VALUE;
        this.priority = priority;
        // New messages start unread. messageId and memberId keep their default of 0.
        this.readStatus = 1;
        this.orderInfo = orderInfo;
    }

    /**
     * The name shown for a push type.
     */
    public static String translationTypeName(int messageCode) {
        // Folds the code the same way as the constructor. For example, 2025000 maps to 1 and,
        // being at least 2020000, gets 账户消息, while 2015000 gets 订单消息. Codes such as 0 or 4 fall to
        // 系统消息.
        switch (messageCode >= 2010000 ? 1 : messageCode) {
            case 1:
                return messageCode >= 2020000 ? "账户消息" : "订单消息";
            case 2:
                return "优惠消息";
            case 3:
                return "活动消息";
            default:
                return "系统消息";
        }
    }

    public String getMessageName() {
        // Derived from messageCode, not from the stored messageType, so setMessageType does not
        // change the name.
        return translationTypeName(messageCode);
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        // Independent of setMessageCode. Setting either one does not update the other.
        this.messageType = messageType;
    }

    public String getSimple() {
        return simple;
    }

    public void setSimple(String simple) {
        this.simple = simple;
    }

    public long getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(long transferTime) {
        this.transferTime = transferTime;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must mirror MessageInfo(Parcel). A field added here must be read there at the
        // same position.
        out.writeInt(messageId);
        out.writeInt(messageCode);
        out.writeInt(messageType);
        out.writeString(simple);
        out.writeLong(transferTime);
        out.writeLong(validTime);
        out.writeInt(priority);
        out.writeInt(readStatus);
        out.writeString(orderInfo);
        out.writeLong(memberId);
    }

    public static final Parcelable.Creator<MessageInfo> CREATOR = new Parcelable.Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel in) {
            return new MessageInfo(in);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }
    };
}
