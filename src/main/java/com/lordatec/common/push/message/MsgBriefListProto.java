/*
 * Message holding an identifier string (field 1) and a repeated list of MsgBrief items (field 2),
 * read from and written to the protocol-buffer wire format. Bytes reach the stream constructor
 * through parseFrom and PARSER, and builders create instances through the builder constructor.
 * writeTo emits the identifier, then each item in list order, then any unknown fields kept from
 * parsing. The identifier is stored as either a String or raw bytes and converted lazily. The
 * serialized size and the initialization check are computed once and cached, and reflection goes
 * through an accessor table held in PushProtos.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MsgBriefListProto
        extends GeneratedMessage
        implements MsgBriefListProtoOrBuilder {
    public static Parser<MsgBriefListProto> PARSER = new MsgBriefListProtoParser();
    /**
     * Shared instance with no fields set; the static block below runs after this line and fills
     * its defaults through initFields.
     */
    private static final MsgBriefListProto defaultInstance = new MsgBriefListProto(true);
    int bitField0;
    /**
     * Holds a String or a ByteString; getId and getIdBytes swap it to whichever form was last
     * asked for.
     */
    Object id;
    List<MsgBrief> items;
    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not computed yet; otherwise these hold 0 or 1 for the initialization result and the
     * byte count for the size.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    MsgBriefListProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        int mutableBitField = 0;
        try {
            while (!done) {
                // Each tag is the field number times 8 plus the wire type; 0 marks the end of
                // input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2: the length-prefixed identifier, kept as
                    // raw bytes until it is read as a String.
                    case 10:
                        this.bitField0 |= 1;
                        this.id = input.readBytes();
                        break;
                    // Tag 18 is field 2 with wire type 2. The list from initFields is empty and
                    // cannot be added to, so the first item swaps in a fresh ArrayList, which bit
                    // 2 of the local flags records.
                    case 18:
                        if ((mutableBitField & 0x2) != 2) {
                            this.items = new ArrayList<>();
                            mutableBitField |= 2;
                        }
                        this.items.add(input.readMessage(MsgBrief.PARSER, extensionRegistry));
                        break;
                    // Unrecognized tags are kept so they can be written back out; a false return
                    // (an end-group tag) stops parsing.
                    default:
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
                            done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets callers recover what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a parsed list is made read-only and unknown
            // fields are always assigned.
            if ((mutableBitField & 0x2) == 2)
                this.items = Collections.unmodifiableList(this.items);
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    MsgBriefListProto(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; it leaves the fields unset until the static block calls
     * initFields.
     */
    private MsgBriefListProto(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MsgBriefListProto getDefaultInstance() {
        return defaultInstance;
    }

    public static MsgBriefListProtoBuilder newBuilder(MsgBriefListProto prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static MsgBriefListProtoBuilder newBuilder() {
        return MsgBriefListProtoBuilder.create();
    }

    public static MsgBriefListProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    private void initFields() {
        this.id = "";
        this.items = Collections.emptyList();
    }

    protected MsgBriefListProtoBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        return new MsgBriefListProtoBuilder(parent);
    }

    public MsgBrief getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public MsgBriefListProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    public boolean hasId() {
        return (this.bitField0 & 0x1) == 1;
    }

    /**
     * Decodes stored bytes as UTF-8 and caches the String only when they are valid UTF-8. Invalid
     * bytes are therefore decoded again on each call, while getIdBytes still returns them
     * unchanged.
     */
    public String getId() {
        Object ref = this.id;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String str = bytes.toStringUtf8();
        if (bytes.isValidUtf8())
            this.id = str;
        return str;
    }

    /**
     * Encodes a String to UTF-8 once and keeps the bytes, so later size and write calls reuse
     * them.
     */
    public ByteString getIdBytes() {
        Object ref = this.id;
        if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.id = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public List<MsgBrief> getItemList() {
        return this.items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Parser<MsgBriefListProto> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // Example: id "abc" with no items gives 1 tag byte + 1 length byte + 3 data bytes = 5,
        // plus any unknown-field bytes.
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        if ((this.bitField0 & 0x1) == 1)
            size += CodedOutputStream.computeBytesSize(1, getIdBytes());
        for (int i = 0; i < this.items.size(); i++)
            size += CodedOutputStream.computeMessageSize(2, this.items.get(i));
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public MsgBriefListProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return PushProtos.msgBriefListProtoFieldAccessorTable.ensureFieldAccessorsInitialized(MsgBriefListProto.class, MsgBriefListProtoBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // An empty item list passes; only a missing id or an incomplete item fails, and either
        // result is cached.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;
        if (!hasId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (!getItem(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public MsgBriefListProtoBuilder toBuilder() {
        return newBuilder(this);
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
        // Caches the size first and leaves the identifier in byte form, so the writes below reuse
        // the stored bytes.
        getSerializedSize();
        if ((this.bitField0 & 0x1) == 1)
            output.writeBytes(1, getIdBytes());
        for (int i = 0; ; i++) {
            if (i >= this.items.size()) {
                getUnknownFields().writeTo(output);
                return;
            }
            output.writeMessage(2, this.items.get(i));
        }
    }
}
