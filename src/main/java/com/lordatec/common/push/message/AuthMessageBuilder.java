/*
 * Builds MsgIdProto values field by field: setValue stores the single value and sets its presence
 * bit, mergeFrom copies it from another message, and build turns the stored state into a message,
 * throwing when the result reports itself incomplete. The accessor table comes from PushProtos.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.GeneratedMessage;

/**
 * Builder of MsgIdProto: holds the fields and their presence bits until build().
 */
public final class AuthMessageBuilder extends GeneratedMessage.Builder<AuthMessageBuilder> {
    private int bits;
    /**
     * Held as Object so that mergeFrom can copy the other message's stored form as is.
     */
    private Object value = "";

    AuthMessageBuilder() {
    }

    AuthMessageBuilder(Object parent) {
        super(BuilderParents.cast(parent));
    }

    static AuthMessageBuilder create() {
        return new AuthMessageBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PushProtos.userHandShakeProtoFieldAccessorTable.ensureFieldAccessorsInitialized(MsgIdProto.class, AuthMessageBuilder.class);
    }

    @Override
    public MsgIdProto getDefaultInstanceForType() {
        return MsgIdProto.getDefaultInstance();
    }

    @Override
    public MsgIdProto build() {
        MsgIdProto result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MsgIdProto buildPartial() {
        MsgIdProto result = new MsgIdProto(this);
        result.value = value;
        result.bitField0 = bits;
        onBuilt();
        return result;
    }

    public AuthMessageBuilder mergeFrom(MsgIdProto other) {
        // The shared default instance has nothing set, so merging it changes nothing.
        if (other == MsgIdProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasValue()) {
            value = other.value;
            bits |= 0x01;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Bit 0x01 records that value was set, through setValue or mergeFrom; buildPartial passes
        // the same bits on to the message.
        return (bits & 0x01) != 0;
    }

    public AuthMessageBuilder setValue(String value) {
        this.value = value;
        bits |= 0x01;
        onChanged();
        return this;
    }
}
