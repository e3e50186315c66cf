/*
 * Message with one required string field, rs, that can be parsed from a coded stream, measured and
 * written back. The stream constructor and PARSER fill rs and set its has-bit in bitField0_, while
 * isInitialized, getSerializedSize and writeTo test that same bit. rs is kept as either a String
 * or a ByteString and converted on demand, and the size pass leaves it in byte form for writeTo.
 * Unrecognized input fields are kept and written back out.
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

public final class GlobalStatusCodeProto extends
        GeneratedMessage implements GlobalStatusCodeProtoOrBuilder {
    // Use GlobalStatusCodeProto.newBuilder() to construct.
    GlobalStatusCodeProto(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the static block calls this private constructor; it skips the builder, and initFields
     * supplies the field values afterwards.
     */
    private GlobalStatusCodeProto(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final GlobalStatusCodeProto defaultInstance;

    public static GlobalStatusCodeProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public GlobalStatusCodeProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false. Each tag is
     * the field number shifted left three bits plus the wire type, so rs (field 1,
     * length-delimited) arrives as 1<<3|2 = 10. If the same tag appears twice, the later value
     * overwrites the earlier one. The default branch comes first in the switch, but Java matches
     * cases by value, so it only takes tags that no case names.
     */
    GlobalStatusCodeProto(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set before reading, so a field missing from the input reads as empty rather
        // than null.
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
                    rs = input.readBytes();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is attached to the exception, and the finally block still
            // builds its unknown fields.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static Parser<GlobalStatusCodeProto> PARSER =
            new GlobalStatusCodeProtoParser();

    @Override
    public Parser<GlobalStatusCodeProto> getParserForType() {
        return PARSER;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reading PushProtos' static field first runs PushProtos' static block, which is where
        // DescriptorAssigner2 fills in this table.
        return PushProtos.globalStatusCodeProtoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GlobalStatusCodeProto.class, GlobalStatusCodeProtoBuilder.class);
    }

    static {
        // The default instance has rs at its initFields value and no has-bit set, so
        // isInitialized() is false for it.
        defaultInstance = new GlobalStatusCodeProto(true);
        defaultInstance.initFields();
    }

    /**
     * Bit 0x1 marks rs as present; within this class only parsing sets it.
     */
    int bitField0_;
    // required string rs = 1; (UTF-8 String)
    Object rs;
    /**
     * <code>required string rs = 1;</code>
     */
    public boolean hasRs() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string rs = 1;</code>
     */
    public String getRs() {
        // Decodes the stored ByteString on first use and caches the String only when the bytes are
        // valid UTF-8. Malformed input therefore keeps its exact bytes for getRsBytes and writeTo.
        Object ref = rs;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                rs = s;
            }
            return s;
        }
    }
    /**
     * <code>required string rs = 1;</code>
     */
    public ByteString getRsBytes() {
        // Encodes a String value once and stores the ByteString back, so the size pass and writeTo
        // share one encoding.
        Object ref = rs;
        if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            rs = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        rs = "";
    }
    /**
     * Holds -1 while not yet computed, 0 when rs is missing and 1 when the message is complete.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasRs()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // Called for its side effect: it fills the size cache and, through getRsBytes, can leave
        // rs as a ByteString before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // rs is written only when its has-bit is set, so an rs that was never set is left out.
            output.writeBytes(1, getRsBytes());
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
            // For rs = "OK" this adds 4 bytes: one tag byte, one length byte and two data bytes.
            size += CodedOutputStream.computeBytesSize(1, getRsBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // The cache is never cleared, so it depends on the field values staying as they were at
        // construction.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static GlobalStatusCodeProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GlobalStatusCodeProtoBuilder newBuilder() { return GlobalStatusCodeProtoBuilder.create(); }
    @Override
    public GlobalStatusCodeProtoBuilder newBuilderForType() { return newBuilder(); }
    public static GlobalStatusCodeProtoBuilder newBuilder(GlobalStatusCodeProto prototype) {
        // Returns a new builder merged from the prototype; toBuilder passes this message.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public GlobalStatusCodeProtoBuilder toBuilder() { return newBuilder(this); }

    @Override
    protected GlobalStatusCodeProtoBuilder newBuilderForType(
            BuilderParent parent) {
        // Returns a builder attached to a parent builder, for building this message inside another
        // one.
        GlobalStatusCodeProtoBuilder builder = new GlobalStatusCodeProtoBuilder(parent);
        return builder;
    }
}
