/*
 * Message with three required fields that can be parsed from a coded stream, measured and written
 * back: reservedFlag and sid as strings and cityId as an int32. Parsing sets a separate has-bit in
 * bitField0_ for each field it reads. isInitialized, getSerializedSize and writeTo all test those
 * same bits, so only fields that are present get written. The string fields are held as String or
 * ByteString, and their Bytes getters cache the encoded form for both the size pass and the write.
 * Reflective access uses the table that DescriptorAssigner2 stores in PushProtos.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.ByteString;
import com.lordatec.protobuf.CodedInputStream;
import com.lordatec.protobuf.CodedOutputStream;
import com.lordatec.protobuf.ExtensionRegistryLite;
import com.lordatec.protobuf.GeneratedMessage;
import com.lordatec.protobuf.InvalidProtocolBufferException;
import com.lordatec.protobuf.Parser;
import com.lordatec.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class HandShakeProto extends GeneratedMessage implements HandShakeProtoOrBuilder {
    // Use HandShakeProto.newBuilder() to construct.
    HandShakeProto(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the static block calls this private constructor; initFields supplies the field values
     * afterwards.
     */
    private HandShakeProto(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final HandShakeProto defaultInstance;

    public static HandShakeProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public HandShakeProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Tags are the field number shifted left three bits plus the wire type: 10 is reservedFlag
     * (field 1, length-delimited), 16 is cityId (field 2, varint) and 26 is sid (field 3,
     * length-delimited). Reading stops at tag 0 or when parseUnknownField returns false, and any
     * other tag goes into unknownFields. If a field appears twice, the last value is kept.
     */
    HandShakeProto(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first, so fields missing from the input hold empty values rather than
        // null.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    if (!parseUnknownField(input, unknownFields,
                                                   extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 10: {
                    bitField0_ |= 0x00000001;
                    reservedFlag = input.readBytes();
                    break;
                }
                case 16: {
                    bitField0_ |= 0x00000002;
                    cityId = input.readInt32();
                    break;
                }
                case 26: {
                    bitField0_ |= 0x00000004;
                    sid = input.readBytes();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message travels with the exception, and the finally block still
            // builds its unknown fields.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are rewrapped, so callers only have to handle
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static Parser<HandShakeProto> PARSER =
            new HandShakeProtoParser();

    @Override
    public Parser<HandShakeProto> getParserForType() {
        return PARSER;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PushProtos.handShakeProtoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        HandShakeProto.class, HandShakeProtoBuilder.class);
    }

    static {
        // The default instance has all fields at their initFields values and no has-bits set, so
        // isInitialized() reports false for it.
        defaultInstance = new HandShakeProto(true);
        defaultInstance.initFields();
    }

    /**
     * Bits 0x1, 0x2 and 0x4 mark reservedFlag, cityId and sid as present, in field-number order.
     */
    int bitField0_;
    // required string reservedFlag = 1;
    Object reservedFlag;
    /**
     * <code>required string reservedFlag = 1;</code>
     */
    public boolean hasReservedFlag() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string reservedFlag = 1;</code>
     */
    public ByteString getReservedFlagBytes() {
        // Encodes a String value once and stores the ByteString back, so the size pass and writeTo
        // reuse the same bytes.
        Object ref = reservedFlag;
        if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            reservedFlag = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required int32 cityId = 2;
    int cityId;
    /**
     * <code>required int32 cityId = 2;</code>
     */
    public boolean hasCityId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 cityId = 2;</code>
     */
    public int getCityId() {
        // Returns 0 when cityId was never read; hasCityId() tells that case apart from an explicit
        // 0.
        return cityId;
    }

    // required string sid = 3;
    Object sid;
    /**
     * <code>required string sid = 3;</code>
     */
    public boolean hasSid() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required string sid = 3;</code>
     */
    public ByteString getSidBytes() {
        // Uses the same String-to-ByteString caching as getReservedFlagBytes.
        Object ref = sid;
        if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            sid = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        reservedFlag = "";
        cityId = 0;
        sid = "";
    }
    /**
     * Holds -1 while unknown, 0 when a required field is missing and 1 when all three fields are
     * present.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Fields are checked in field order, and the first missing one caches 0. For example, a
        // handshake with reservedFlag and sid but no cityId returns false.
        if (!hasReservedFlag()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasCityId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSid()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // Runs first to fill the size cache and to turn the set string fields into ByteStrings
        // before writing starts.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getReservedFlagBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // A cityId of 0 is still written when its bit is set, because presence comes from the
            // bit and not from the value.
            output.writeInt32(2, cityId);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getSidBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBytesSize(1, getReservedFlagBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // cityId = 5 adds 2 bytes: tag 16 plus a one-byte varint. A negative int32 is
            // sign-extended to a ten-byte varint, so it adds 11.
            size += CodedOutputStream.computeInt32Size(2, cityId);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeBytesSize(3, getSidBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // The cache is never cleared, so it stays correct only while the field values are
        // unchanged after construction.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static HandShakeProtoBuilder newBuilder() { return HandShakeProtoBuilder.create(); }
    @Override
    public HandShakeProtoBuilder newBuilderForType() { return newBuilder(); }
    public static HandShakeProtoBuilder newBuilder(HandShakeProto prototype) {
        // Returns a new builder merged from the prototype; toBuilder passes this message.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public HandShakeProtoBuilder toBuilder() { return newBuilder(this); }

    @Override
    protected HandShakeProtoBuilder newBuilderForType(
            BuilderParent parent) {
        // Returns a builder attached to a parent builder, for building this message nested inside
        // another.
        HandShakeProtoBuilder builder = new HandShakeProtoBuilder(parent);
        return builder;
    }
}
