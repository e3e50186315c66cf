/*
 * Builds MsgBriefListProto values from a required id and a list of MsgBrief items. Items are added
 * one at a time with addItem or appended in bulk by mergeFrom, and each change installs a new copy
 * of the list instead of editing the old one. buildPartial copies the list into an unmodifiable
 * one, so the message and the builder never share it.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.GeneratedMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MsgBriefListProto: holds the fields and their presence bits until build().
 */
public final class MsgBriefListProtoBuilder extends GeneratedMessage.Builder<MsgBriefListProtoBuilder> {
    private int bits;
    private Object id = "";
    /**
     * Starts as the shared immutable empty list, which can't be added to, so every change copies
     * it first.
     */
    private List<MsgBrief> items = Collections.emptyList();

    MsgBriefListProtoBuilder() {
    }

    MsgBriefListProtoBuilder(Object parent) {
        super(BuilderParents.cast(parent));
    }

    static MsgBriefListProtoBuilder create() {
        return new MsgBriefListProtoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PushProtos.msgBriefListProtoFieldAccessorTable.ensureFieldAccessorsInitialized(MsgBriefListProto.class, MsgBriefListProtoBuilder.class);
    }

    @Override
    public MsgBriefListProto getDefaultInstanceForType() {
        return MsgBriefListProto.getDefaultInstance();
    }

    @Override
    public MsgBriefListProto build() {
        MsgBriefListProto result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MsgBriefListProto buildPartial() {
        MsgBriefListProto result = new MsgBriefListProto(this);
        result.id = id;
        result.items = Collections.unmodifiableList(new ArrayList<MsgBrief>(items));
        result.bitField0 = bits;
        onBuilt();
        return result;
    }

    public MsgBriefListProtoBuilder mergeFrom(MsgBriefListProto other) {
        // The shared default instance has nothing set, so merging it changes nothing.
        if (other == MsgBriefListProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasId()) {
            id = other.id;
            bits |= 0x01;
        }
        // Items from the other message are appended after this builder's own: [a] merged with [b]
        // gives [a, b]; an id set there replaces this one.
        if (!other.items.isEmpty()) {
            items = new ArrayList<MsgBrief>(items);
            items.addAll(other.items);
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Only id is required; an empty item list still counts as initialized.
        return (bits & 0x01) != 0;
    }

    public MsgBriefListProtoBuilder setId(String value) {
        id = value;
        bits |= 0x01;
        onChanged();
        return this;
    }

    public MsgBriefListProtoBuilder addItem(MsgBrief value) {
        List<MsgBrief> copy = new ArrayList<MsgBrief>(items);
        copy.add(value);
        items = copy;
        onChanged();
        return this;
    }
}
