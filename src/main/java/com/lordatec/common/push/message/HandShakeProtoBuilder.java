/*
 * Builds HandShakeProto values for the login command, which sees this class through
 * LoginMessageBuilder. Each of the three fields, reservedFlag, cityId and sid, has a setter that
 * stores the value and sets its own presence bit. mergeFrom copies the fields another message has,
 * and build turns the state into a message, throwing when the result reports itself incomplete.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.GeneratedMessage;

/**
 * Builder of HandShakeProto: holds the fields and their presence bits until build().
 */
public final class HandShakeProtoBuilder extends GeneratedMessage.Builder<HandShakeProtoBuilder> implements LoginMessageBuilder {
    /**
     * Presence bits: 0x01 for reservedFlag, 0x02 for cityId, 0x04 for sid; buildPartial passes
     * them to the message unchanged.
     */
    private int bits;
    /**
     * The string fields are Object so that mergeFrom can copy the other message's stored form as
     * is.
     */
    private Object reservedFlag = "";
    private int cityId;
    private Object sid = "";

    HandShakeProtoBuilder() {
    }

    HandShakeProtoBuilder(Object parent) {
        super(BuilderParents.cast(parent));
    }

    static HandShakeProtoBuilder create() {
        return new HandShakeProtoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PushProtos.handShakeProtoFieldAccessorTable.ensureFieldAccessorsInitialized(HandShakeProto.class, HandShakeProtoBuilder.class);
    }

    @Override
    public HandShakeProto getDefaultInstanceForType() {
        return HandShakeProto.getDefaultInstance();
    }

    @Override
    public HandShakeProto build() {
        HandShakeProto result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public HandShakeProto buildPartial() {
        HandShakeProto result = new HandShakeProto(this);
        result.reservedFlag = reservedFlag;
        result.cityId = cityId;
        result.sid = sid;
        result.bitField0_ = bits;
        onBuilt();
        return result;
    }

    public HandShakeProtoBuilder mergeFrom(HandShakeProto other) {
        // The shared default instance has nothing set, so merging it changes nothing.
        if (other == HandShakeProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasReservedFlag()) {
            reservedFlag = other.reservedFlag;
            bits |= 0x01;
        }
        if (other.hasCityId()) {
            cityId = other.cityId;
            bits |= 0x02;
        }
        if (other.hasSid()) {
            sid = other.sid;
            bits |= 0x04;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // All three bits are needed: after setCityId and setSid but no setReservedFlag, bits is
        // 0x06 and this returns false.
        return (bits & 0x01) != 0 && (bits & 0x02) != 0 && (bits & 0x04) != 0;
    }

    public HandShakeProtoBuilder setReservedFlag(String value) {
        reservedFlag = value;
        bits |= 0x01;
        onChanged();
        return this;
    }

    public HandShakeProtoBuilder setCityId(int value) {
        cityId = value;
        bits |= 0x02;
        onChanged();
        return this;
    }

    public HandShakeProtoBuilder setSid(String value) {
        sid = value;
        bits |= 0x04;
        onChanged();
        return this;
    }
}
