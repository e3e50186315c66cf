/*
 * Message with a single text field, value, sent as field 1 of the protocol-buffer wire format. The
 * stream constructor reads it along with any unknown fields, and builders of type
 * AuthMessageBuilder create instances through the builder constructor. getSerializedSize and
 * writeTo emit the field only when its presence bit is set. The value is held as a String or as
 * raw bytes and converted to bytes on demand. The size and the required-field check are cached
 * after first use, and reflection uses an accessor table taken from PushProtos.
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

public final class MsgIdProto
        extends GeneratedMessage
        implements MsgIdProtoOrBuilder {
    public static Parser<MsgIdProto> PARSER = new MsgIdProtoParser();
    /**
     * Shared instance with the value unset; the static block fills its default after construction.
     */
    private static final MsgIdProto defaultInstance = new MsgIdProto(true);
    /**
     * Bit 1 marks that value was present; the default instance leaves it clear, so that instance
     * fails isInitialized.
     */
    int bitField0;
    /**
     * Starts as an empty String from initFields and becomes a ByteString when parsed or when
     * getValueBytes runs.
     */
    Object value;
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    MsgIdProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            while (!done) {
                // Tag 10 is field 1 with wire type 2 (1 × 8 + 2); 0 means the input ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        this.bitField0 |= 1;
                        this.value = input.readBytes();
                        break;
                    // Other tags are kept as unknown fields; a false return (an end-group tag)
                    // stops the loop.
                    default:
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
                            done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partial message so callers can see what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Placed in finally so unknown fields are assigned even when parsing throws.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    MsgIdProto(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private MsgIdProto(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MsgIdProto getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns a builder seeded with the prototype's fields; toBuilder uses this.
     */
    public static AuthMessageBuilder newBuilder(MsgIdProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static AuthMessageBuilder newBuilder() {
        return AuthMessageBuilder.create();
    }

    private void initFields() {
        this.value = "";
    }

    protected AuthMessageBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        return new AuthMessageBuilder(parent);
    }

    @Override
    public MsgIdProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    public boolean hasValue() {
        return (this.bitField0 & 0x1) == 1;
    }

    /**
     * Encodes a String to UTF-8 once and caches the result; bytes that are already parsed are
     * returned as they are.
     */
    public ByteString getValueBytes() {
        Object ref = this.value;
        if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.value = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public AuthMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public AuthMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public Parser<MsgIdProto> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        // Example: value "ok" gives 1 tag + 1 length + 2 data bytes = 4, plus unknown fields; an
        // unset value contributes 0.
        size = 0;
        if ((this.bitField0 & 0x1) == 1)
            size += CodedOutputStream.computeBytesSize(1, getValueBytes());
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return PushProtos.userHandShakeProtoFieldAccessorTable.ensureFieldAccessorsInitialized(MsgIdProto.class, AuthMessageBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;
        // The only requirement is that value be present; an empty but present value passes.
        if (!hasValue()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Caches the size and converts value to bytes before writing, so getValueBytes below
        // returns the stored bytes.
        getSerializedSize();
        if ((this.bitField0 & 0x1) == 1) {
            output.writeBytes(1, getValueBytes());
        }
        getUnknownFields().writeTo(output);
    }
}
