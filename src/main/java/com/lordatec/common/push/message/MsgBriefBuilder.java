/*
 * Builds MsgBrief values, holding eight fields with one presence bit each until buildPartial
 * copies them into the message. Setters store a value and set its bit, mergeFrom copies every
 * field the other message has, and build throws when the result reports itself incomplete. The
 * accessor table comes from CmProto rather than PushProtos.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.GeneratedMessage;

/**
 * Builder of MsgBrief: holds the fields and their presence bits until build().
 */
public final class MsgBriefBuilder extends GeneratedMessage.Builder<MsgBriefBuilder> {
    /**
     * Presence bits in field order: 0x01 type, 0x02 title, 0x04 content, 0x08 url, 0x10 time, 0x20
     * extra, 0x40 count, 0x80 timestamp.
     */
    private int bits;
    private int type;
    /**
     * The string fields are Object so that mergeFrom can copy the other message's stored form as
     * is.
     */
    private Object title = "";
    private Object content = "";
    private Object url = "";
    private long time;
    private Object extra = "";
    private int count;
    private long timestamp;

    MsgBriefBuilder() {
    }

    MsgBriefBuilder(Object parent) {
        super(BuilderParents.cast(parent));
    }

    static MsgBriefBuilder create() {
        return new MsgBriefBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CmProto.noticeFieldAccessorTable.ensureFieldAccessorsInitialized(MsgBrief.class, MsgBriefBuilder.class);
    }

    @Override
    public MsgBrief getDefaultInstanceForType() {
        return MsgBrief.getDefaultInstance();
    }

    @Override
    public MsgBrief build() {
        MsgBrief result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MsgBrief buildPartial() {
        MsgBrief result = new MsgBrief(this);
        result.type = type;
        result.title = title;
        result.content = content;
        result.url = url;
        result.time = time;
        result.extra = extra;
        result.count = count;
        result.timestamp = timestamp;
        // The bits go over unchanged, so the message knows which fields were set.
        result.bitField0_ = bits;
        onBuilt();
        return result;
    }

    public MsgBriefBuilder mergeFrom(MsgBrief other) {
        // The shared default instance has nothing set, so merging it changes nothing.
        if (other == MsgBrief.getDefaultInstance()) {
            return this;
        }
        if (other.hasType()) {
            type = other.type;
            bits |= 0x01;
        }
        if (other.hasTitle()) {
            title = other.title;
            bits |= 0x02;
        }
        if (other.hasContent()) {
            content = other.content;
            bits |= 0x04;
        }
        if (other.hasUrl()) {
            url = other.url;
            bits |= 0x08;
        }
        if (other.hasTime()) {
            time = other.time;
            bits |= 0x10;
        }
        if (other.hasExtra()) {
            extra = other.extra;
            bits |= 0x20;
        }
        if (other.hasCount()) {
            count = other.count;
            bits |= 0x40;
        }
        if (other.hasTimestamp()) {
            timestamp = other.timestamp;
            bits |= 0x80;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Only type, title and content are required: after setType and setTitle, bits is 0x03 and
        // the check fails on content; after setContent it is 0x07 and passes, whatever url or time
        // hold.
        return (bits & 0x01) != 0 && (bits & 0x02) != 0 && (bits & 0x04) != 0;
    }

    public MsgBriefBuilder setType(int value) {
        type = value;
        bits |= 0x01;
        onChanged();
        return this;
    }

    public MsgBriefBuilder setTitle(String value) {
        title = value;
        bits |= 0x02;
        onChanged();
        return this;
    }

    public MsgBriefBuilder setContent(String value) {
        content = value;
        bits |= 0x04;
        onChanged();
        return this;
    }

    public MsgBriefBuilder setUrl(String value) {
        url = value;
        bits |= 0x08;
        onChanged();
        return this;
    }

    public MsgBriefBuilder setTime(long value) {
        time = value;
        bits |= 0x10;
        onChanged();
        return this;
    }
}
