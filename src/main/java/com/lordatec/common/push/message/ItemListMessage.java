/*
 * Holds a named list of items as a protocol-buffer message on the GeneratedMessage runtime: field
 * 1 is the name string and field 2 is a repeated list of MsgBriefProto entries. Instances come
 * from the stream-parsing constructor (reached through PARSER and parseFrom), from a builder, or
 * from the shared default instance. The name is held as an Object that switches between a String
 * and a ByteString, depending on which getter was called last. isInitialized and getSerializedSize
 * cache their results in memo fields, and writeTo relies on that size cache being filled before it
 * writes.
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

public final class ItemListMessage extends GeneratedMessage implements NoticeProtoOrBuilder {
	/**
	 * Shared parser returned by getParserForType and used by parseFrom.
	 */
	public static Parser<ItemListMessage> PARSER = new ItemListMessageParser();

	private static final ItemListMessage defaultInstance;
	static {
		// The no-init constructor skips field setup, so initFields runs here; this leaves the name
		// as "" with its presence bit clear, so hasName is false on the default instance.
		defaultInstance = new ItemListMessage(true);
		defaultInstance.initFields();
	}

	public static ItemListMessage getDefaultInstance() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;
	// 字段二是物品列表

	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	/**
	 * Bit 0x1 records that a name was set or parsed; the repeated items field has no presence bit,
	 * and an empty list stands for absence.
	 */
	int bitField0;
	Object name;
	List<MsgBriefProto> items;

	ItemListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		this.initFields();
		// Local bit 0x2 marks that the shared empty list from initFields has been replaced by a
		// fresh ArrayList. The first item allocates the list and later items append to it, because
		// adding to Collections.emptyList would throw.
		int mutable_bitField0 = 0;
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				// A tag of 0 means the input is exhausted.
				case 0:
					done = true;
					break;
				default: {
					// Unrecognised fields are kept in unknownFields so that they are written back
					// out by writeTo; a false return (an end-group tag) ends the loop.
					if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				// Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type; tag 18 is
				// (2 << 3) | 2, field 2.
				case 10:
					this.bitField0 |= 1; // name
					// Stored as raw bytes; UTF-8 decoding is deferred until getName is called.
					this.name = input.readBytes();
					break;
				case 18: { // items
					if ((mutable_bitField0 & 0x2) != 0x2) {
						this.items = new ArrayList<MsgBriefProto>();
						mutable_bitField0 |= 0x2;
					}
					this.items.add(input.readMessage(MsgBriefProto.PARSER, extensionRegistry));
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly filled message is attached to the exception so callers can inspect what
			// was read before the failure.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on failure too, so the partial message still gets a read-only list and its
			// final unknownFields field is always assigned.
			if ((mutable_bitField0 & 0x2) == 0x2) {
				this.items = Collections.unmodifiableList(this.items);
			}
			this.unknownFields = unknownFields.build();
			this.makeExtensionsImmutable();
		}
	}

	ItemListMessage(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	private ItemListMessage(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return PushProtos.itemListMessageFieldAccessorTable.ensureFieldAccessorsInitialized(ItemListMessage.class,
				ItemListMessageBuilder.class);
	}

	@Override
	public Parser<ItemListMessage> getParserForType() {
		return PARSER;
	}

	@Override
	public ItemListMessage getDefaultInstanceForType() {
		return defaultInstance;
	}

	private void initFields() {
		this.name = "";
		this.items = Collections.emptyList();
	}

	@Override
	public final boolean isInitialized() {
		// Cache values: -1 means not yet checked, 0 means false, 1 means true.
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		// The name is required, and every item must itself report initialized.
		if (!this.hasName()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		for (int i = 0; i < this.getItemCount(); i++) {
			if (!this.getItem(i).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	public boolean hasName() {
		return (this.bitField0 & 1) == 1;
	}

	public String getName() {
		Object ref = this.name;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			// The decoded String is cached only when the bytes are valid UTF-8; otherwise the
			// original bytes stay in place and every call decodes them again.
			if (bs.isValidUtf8()) {
				this.name = s;
			}
			return s;
		}
	}

	public ByteString getNameBytes() {
		Object ref = this.name;
		if (ref instanceof String) {
			// Converts once and caches the bytes, so getSerializedSize and writeTo reuse the same
			// ByteString.
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.name = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public List<MsgBriefProto> getItemList() {
		return this.items;
	}

	public int getItemCount() {
		return this.items.size();
	}

	public MsgBriefProto getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Computing the size first fills the size cache of this message and of every item, which
		// writeMessage uses for the length prefixes.
		this.getSerializedSize();
		// The name is written only when its presence bit is set, then the items in list order,
		// then the unknown fields.
		if ((this.bitField0 & 1) == 1) {
			output.writeBytes(1, this.getNameBytes());
		}
		for (int i = 0; i < this.items.size(); i++) {
			output.writeMessage(2, this.items.get(i));
		}
		this.getUnknownFields().writeTo(output);
	}

	@Override
	public int getSerializedSize() {
		// memoizedSerializedSize caches the total; -1 means it has not been computed yet.
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((this.bitField0 & 1) == 1) {
			// For example, a name "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
			size += CodedOutputStream.computeBytesSize(1, this.getNameBytes());
		}
		for (int i = 0; i < this.items.size(); i++) {
			size += CodedOutputStream.computeMessageSize(2, this.items.get(i));
		}
		size += this.getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	protected ItemListMessageBuilder createBuilder(GeneratedMessage.BuilderParent parent) {
		return new ItemListMessageBuilder(parent);
	}

	@Override
	protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		return this.createBuilder(parent);
	}

	@Override
	protected Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	public static ItemListMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static ItemListMessageBuilder newBuilder() {
		return ItemListMessageBuilder.create();
	}

	@Override
	public ItemListMessageBuilder newBuilderForType() {
		return newBuilder();
	}

	public static ItemListMessageBuilder newBuilderFrom(ItemListMessage prototype) {
		// Starts from an empty builder and merges the prototype's fields into it.
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public ItemListMessageBuilder toBuilder() {
		return newBuilderFrom(this);
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

}
