/*
 * Builds MsgBriefProto values, holding seven fields with one presence bit each until buildPartial
 * copies the fields and bits into the message. Setters store a value and set its bit, mergeFrom
 * copies every field present in the other message, and build throws when the result reports itself
 * incomplete. The accessor table comes from CmProto.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.GeneratedMessage;

/**
 * Builder of MsgBriefProto: holds the fields and their presence bits until build().
 */
public final class MsgBriefProtoBuilder extends GeneratedMessage.Builder<MsgBriefProtoBuilder> {
    /**
     * Presence bits in field order: 0x01 msgId, 0x02 msgType, 0x04 msgDigest, 0x08 sound, 0x10
     * validStartTime, 0x20 priority, 0x40 validEndTime.
     */
    private int bits;
    /**
     * The string fields are Object so that mergeFrom can copy the other message's stored form as
     * is.
     */
    private Object msgId = "";
    private int msgType;
    private Object msgDigest = "";
    private Object sound = "";
    private long validStartTime;
    private int priority;
    private long validEndTime;

    MsgBriefProtoBuilder() {
    }

    MsgBriefProtoBuilder(Object parent) {
        super(BuilderParents.cast(parent));
    }

    static MsgBriefProtoBuilder create() {
        return new MsgBriefProtoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CmProto.msgBriefFieldAccessorTable.ensureFieldAccessorsInitialized(MsgBriefProto.class, MsgBriefProtoBuilder.class);
    }

    @Override
    public MsgBriefProto getDefaultInstanceForType() {
        return MsgBriefProto.getDefaultInstance();
    }

    @Override
    public MsgBriefProto build() {
        MsgBriefProto result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MsgBriefProto buildPartial() {
        MsgBriefProto result = new MsgBriefProto(this);
        result.msgId = msgId;
        result.msgType = msgType;
        result.msgDigest = msgDigest;
        result.sound = sound;
        result.validStartTime = validStartTime;
        result.priority = priority;
        result.validEndTime = validEndTime;
        // The bits go over unchanged, so the message knows which fields were set.
        result.bitField0 = bits;
        onBuilt();
        return result;
    }

    public MsgBriefProtoBuilder mergeFrom(MsgBriefProto other) {
        // The shared default instance has nothing set, so merging it changes nothing.
        if (other == MsgBriefProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasMsgId()) {
            msgId = other.msgId;
            bits |= 0x01;
        }
        if (other.hasMsgType()) {
            msgType = other.msgType;
            bits |= 0x02;
        }
        if (other.hasMsgDigest()) {
            msgDigest = other.msgDigest;
            bits |= 0x04;
        }
        if (other.hasSound()) {
            sound = other.sound;
            bits |= 0x08;
        }
        if (other.hasValidStartTime()) {
            validStartTime = other.validStartTime;
            bits |= 0x10;
        }
        if (other.hasPriority()) {
            priority = other.priority;
            bits |= 0x20;
        }
        if (other.hasValidEndTime()) {
            validEndTime = other.validEndTime;
            bits |= 0x40;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Five fields are required, all but sound and priority, and their bits add up to 0x57:
        // after msgId, msgType, msgDigest and validStartTime are set, bits is 0x17 and this fails
        // until setValidEndTime adds 0x40.
        return (bits & 0x01) != 0 && (bits & 0x02) != 0 && (bits & 0x04) != 0 && (bits & 0x10) != 0 && (bits & 0x40) != 0;
    }

    public MsgBriefProtoBuilder setMsgId(String value) {
        msgId = value;
        bits |= 0x01;
        onChanged();
        return this;
    }

    public MsgBriefProtoBuilder setMsgType(int value) {
        msgType = value;
        bits |= 0x02;
        onChanged();
        return this;
    }

    public MsgBriefProtoBuilder setMsgDigest(String value) {
        msgDigest = value;
        bits |= 0x04;
        onChanged();
        return this;
    }

    public MsgBriefProtoBuilder setValidStartTime(long value) {
        validStartTime = value;
        bits |= 0x10;
        onChanged();
        return this;
    }

    public MsgBriefProtoBuilder setValidEndTime(long value) {
        validEndTime = value;
        bits |= 0x40;
        onChanged();
        return this;
    }
}
