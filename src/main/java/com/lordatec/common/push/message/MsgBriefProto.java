/*
 * Message carrying one brief entry as fields 1 to 7 of the protocol-buffer wire format: an
 * identifier, a type, a digest, an optional sound, validity start and end times, and an optional
 * priority. The stream constructor fills the fields and a presence bit for each one. Builders
 * create instances through the builder constructor. getSerializedSize and writeTo emit only the
 * fields whose bit is set, in field-number order, followed by retained unknown fields. Text fields
 * are stored as String or raw bytes and converted lazily by their getters. The size and the
 * required-field check are cached after their first computation, and reflection uses the accessor
 * table that CmProto sets up.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.ByteString;
import com.lordatec.protobuf.CodedInputStream;
import com.lordatec.protobuf.CodedOutputStream;
import com.lordatec.protobuf.ExtensionRegistryLite;
import com.lordatec.protobuf.GeneratedMessage;
import com.lordatec.protobuf.InvalidProtocolBufferException;
import com.lordatec.protobuf.Message;
import com.lordatec.protobuf.Parser;
import com.lordatec.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class MsgBriefProto
        extends GeneratedMessage
        implements MsgBriefProtoOrBuilder {
    public static Parser<MsgBriefProto> PARSER = new MsgBriefProtoParser();
    /**
     * Shared instance with every presence bit clear; its field values come from the static block's
     * initFields call.
     */
    private static final MsgBriefProto defaultInstance = new MsgBriefProto(true);
    /**
     * Presence bits in field order are 1 msgId, 2 msgType, 4 msgDigest, 8 sound, 16
     * validStartTime, 32 priority and 64 validEndTime. For example, setting only msgId and
     * validEndTime gives 1 | 64 = 65.
     */
    int bitField0;
    /**
     * msgId, msgDigest and sound each hold a String or a ByteString, depending on which getter ran
     * last.
     */
    Object msgId;
    private final UnknownFieldSet unknownFields;
    int msgType;
    Object msgDigest;
    Object sound;
    long validStartTime;
    int priority;
    long validEndTime;
    /**
     * -1 means not yet computed; otherwise these hold the cached check result (0 or 1) and the
     * byte count.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    MsgBriefProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            while (!done) {
                // Each case tag is the field number times 8 plus the wire type. Tags 10, 26 and 34
                // are length-prefixed text for fields 1, 3 and 4; tags 16, 40, 48 and 56 are
                // varints for fields 2, 5, 6 and 7.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // A repeated occurrence overwrites the earlier value, so the last occurrence
                    // wins.
                    case 10:
                        this.bitField0 |= 1;
                        this.msgId = input.readBytes();
                        break;
                    case 16:
                        this.bitField0 |= 2;
                        this.msgType = input.readInt32();
                        break;
                    case 26:
                        this.bitField0 |= 4;
                        this.msgDigest = input.readBytes();
                        break;
                    case 34:
                        this.bitField0 |= 8;
                        this.sound = input.readBytes();
                        break;
                    case 40:
                        this.bitField0 |= 16;
                        this.validStartTime = input.readInt64();
                        break;
                    case 48:
                        this.bitField0 |= 32;
                        this.priority = input.readInt32();
                        break;
                    case 56:
                        this.bitField0 |= 64;
                        this.validEndTime = input.readInt64();
                        break;
                    // Unknown tags are stored and later written back by writeTo; a false return
                    // ends the loop.
                    default:
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
                            done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message is attached so a caller can inspect what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit path, so unknown fields are assigned even when parsing throws.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    MsgBriefProto(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Builds the default instance only; its fields stay unset until the static block calls
     * initFields.
     */
    private MsgBriefProto(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MsgBriefProto getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Copies the prototype into a fresh builder; toBuilder goes through here.
     */
    public static MsgBriefProtoBuilder newBuilder(MsgBriefProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static MsgBriefProtoBuilder newBuilder() {
        return MsgBriefProtoBuilder.create();
    }

    /**
     * Unset fields read as empty text and zero numbers. Presence is tracked only by bitField0, so
     * a field holding one of these defaults is written only if its bit is set.
     */
    private void initFields() {
        this.msgId = "";
        this.msgType = 0;
        this.msgDigest = "";
        this.sound = "";
        this.validStartTime = 0L;
        this.priority = 0;
        this.validEndTime = 0L;
    }

    protected MsgBriefProtoBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        return new MsgBriefProtoBuilder(parent);
    }

    @Override
    public MsgBriefProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    public boolean hasMsgId() {
        return (this.bitField0 & 0x1) == 1;
    }

    /**
     * Decodes stored bytes as UTF-8 and caches the String only for valid UTF-8. Invalid bytes are
     * therefore decoded afresh on each call, while getMsgIdBytes still returns the original bytes.
     */
    public String getMsgId() {
        Object ref = this.msgId;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String str = bytes.toStringUtf8();
        if (bytes.isValidUtf8())
            this.msgId = str;
        return str;
    }

    /**
     * Caches the UTF-8 encoding so that getSerializedSize and writeTo share one conversion.
     */
    public ByteString getMsgIdBytes() {
        Object ref = this.msgId;
        if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.msgId = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public boolean hasMsgType() {
        return (this.bitField0 & 0x2) == 2;
    }

    public int getMsgType() {
        return this.msgType;
    }

    @Override
    public Parser<MsgBriefProto> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        // Example: msgId "m1" costs 1+1+2=4 bytes, msgType 3 costs 1+1=2, and validEndTime 100
        // costs 1+1=2, for a total of 8 plus unknown fields. A negative int32 costs 11 bytes
        // because it is sign-extended to ten varint bytes.
        size = 0;
        if ((this.bitField0 & 0x1) == 1)
            size += CodedOutputStream.computeBytesSize(1, getMsgIdBytes());
        if ((this.bitField0 & 0x2) == 2)
            size += CodedOutputStream.computeInt32Size(2, this.msgType);
        if ((this.bitField0 & 0x4) == 4)
            size += CodedOutputStream.computeBytesSize(3, getMsgDigestBytes());
        if ((this.bitField0 & 0x8) == 8)
            size += CodedOutputStream.computeBytesSize(4, getSoundBytes());
        if ((this.bitField0 & 0x10) == 16)
            size += CodedOutputStream.computeInt64Size(5, this.validStartTime);
        if ((this.bitField0 & 0x20) == 32)
            size += CodedOutputStream.computeInt32Size(6, this.priority);
        if ((this.bitField0 & 0x40) == 64)
            size += CodedOutputStream.computeInt64Size(7, this.validEndTime);
        // Unknown fields from parsing are counted so the cached size matches what writeTo emits.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public boolean hasMsgDigest() {
        return (this.bitField0 & 0x4) == 4;
    }

    public String getMsgDigest() {
        Object ref = this.msgDigest;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String str = bytes.toStringUtf8();
        if (bytes.isValidUtf8())
            this.msgDigest = str;
        return str;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Reading CmProto's static field first runs CmProto's initializer, so the table exists by
        // this point.
        return CmProto.msgBriefFieldAccessorTable.ensureFieldAccessorsInitialized(MsgBriefProto.class, MsgBriefProtoBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;
        // The required fields are msgId, msgType, msgDigest, validStartTime and validEndTime;
        // sound and priority may be absent. The first missing one caches 0.
        if (!hasMsgId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMsgType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMsgDigest()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasValidStartTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasValidEndTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public ByteString getMsgDigestBytes() {
        Object ref = this.msgDigest;
        if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.msgDigest = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public boolean hasSound() {
        return (this.bitField0 & 0x8) == 8;
    }

    public ByteString getSoundBytes() {
        Object ref = this.sound;
        if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.sound = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public boolean hasValidStartTime() {
        return (this.bitField0 & 0x10) == 16;
    }

    public long getValidStartTime() {
        return this.validStartTime;
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    public boolean hasPriority() {
        return (this.bitField0 & 0x20) == 32;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean hasValidEndTime() {
        return (this.bitField0 & 0x40) == 64;
    }

    public long getValidEndTime() {
        return this.validEndTime;
    }

    @Override
    public MsgBriefProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public MsgBriefProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache and converts the text fields to bytes up front, so the writes below
        // reuse them.
        getSerializedSize();
        if ((this.bitField0 & 0x1) == 1)
            output.writeBytes(1, getMsgIdBytes());
        if ((this.bitField0 & 0x2) == 2)
            output.writeInt32(2, this.msgType);
        if ((this.bitField0 & 0x4) == 4)
            output.writeBytes(3, getMsgDigestBytes());
        if ((this.bitField0 & 0x8) == 8)
            output.writeBytes(4, getSoundBytes());
        if ((this.bitField0 & 0x10) == 16)
            output.writeInt64(5, this.validStartTime);
        if ((this.bitField0 & 0x20) == 32)
            output.writeInt32(6, this.priority);
        if ((this.bitField0 & 0x40) == 64)
            output.writeInt64(7, this.validEndTime);
        // Unknown fields go last, after all known fields.
        getUnknownFields().writeTo(output);
    }
}
