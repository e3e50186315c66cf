/*
 * Builds GlobalStatusCodeProto values around a single string field, rs. setRs stores it and sets
 * its presence bit, mergeFrom copies it from another message when that message has it, and build
 * turns the stored state into a message, throwing when the result reports itself incomplete.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.GeneratedMessage;

/**
 * Builder of GlobalStatusCodeProto: holds the fields and their presence bits until build().
 */
public final class GlobalStatusCodeProtoBuilder extends GeneratedMessage.Builder<GlobalStatusCodeProtoBuilder> {
    private int bits;
    /**
     * Held as Object so that mergeFrom can copy the other message's stored form as is.
     */
    private Object rs = "";

    GlobalStatusCodeProtoBuilder() {
    }

    GlobalStatusCodeProtoBuilder(Object parent) {
        super(BuilderParents.cast(parent));
    }

    static GlobalStatusCodeProtoBuilder create() {
        return new GlobalStatusCodeProtoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PushProtos.globalStatusCodeProtoFieldAccessorTable.ensureFieldAccessorsInitialized(GlobalStatusCodeProto.class, GlobalStatusCodeProtoBuilder.class);
    }

    @Override
    public GlobalStatusCodeProto getDefaultInstanceForType() {
        return GlobalStatusCodeProto.getDefaultInstance();
    }

    @Override
    public GlobalStatusCodeProto build() {
        GlobalStatusCodeProto result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public GlobalStatusCodeProto buildPartial() {
        GlobalStatusCodeProto result = new GlobalStatusCodeProto(this);
        result.rs = rs;
        // buildPartial copies rs and the bits without any check, so it can yield an incomplete
        // message; build is the checked path.
        result.bitField0_ = bits;
        onBuilt();
        return result;
    }

    public GlobalStatusCodeProtoBuilder mergeFrom(GlobalStatusCodeProto other) {
        // The shared default instance has nothing set, so merging it changes nothing.
        if (other == GlobalStatusCodeProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasRs()) {
            rs = other.rs;
            bits |= 0x01;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Bit 0x01 is set by setRs or by merging a message that has rs, and nothing here clears
        // it.
        return (bits & 0x01) != 0;
    }

    public GlobalStatusCodeProtoBuilder setRs(String value) {
        rs = value;
        bits |= 0x01;
        onChanged();
        return this;
    }
}
