/*
 * Wraps a single token as a protocol-buffer message on the GeneratedMessage runtime, with the
 * token as field 1. Instances come from the stream-parsing constructor, from a builder, or from
 * the shared default instance. The token is held as an Object that is parsed as a ByteString and
 * converted to bytes on demand when serialized; the only accessor exposes it as bytes.
 * getSerializedSize caches its total so that writeTo and later size queries reuse it.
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

public final class TokenMessage extends GeneratedMessage implements TokenMessageOrBuilder {

	/**
	 * Shared parser returned by getParserForType.
	 */
	public static Parser<TokenMessage> PARSER = new TokenMessageParser();

	private static final TokenMessage defaultInstance;
	static {
		// initFields sets the token to "" but leaves its presence bit clear, so hasToken is false
		// on the default instance.
		defaultInstance = new TokenMessage(true);
		defaultInstance.initFields();
	}

	private final UnknownFieldSet unknownFields;

	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	/**
	 * Bit 0x1 records that a token was set or parsed.
	 */
	int bitField0;
	/**
	 * Holds either a String or a ByteString; getTokenBytes converts a String into a ByteString and
	 * caches it.
	 */
	Object token;

	TokenMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		this.initFields();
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
					// Unrecognised fields are kept so that writeTo re-emits them; a false return
					// (an end-group tag) ends the loop.
					if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				// Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type.
				case 10:
					this.bitField0 |= 0x1;
					this.token = input.readBytes();
					break;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on failure too, so the final unknownFields field is assigned even on a partial
			// message.
			this.unknownFields = unknownFields.build();
			this.makeExtensionsImmutable();
		}
	}

	TokenMessage(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	private TokenMessage(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return PushProtos.messagePkgIdProtoFieldAccessorTable.ensureFieldAccessorsInitialized(TokenMessage.class,
				TokenMessageBuilder.class);
	}

	@Override
	public Parser<TokenMessage> getParserForType() {
		return PARSER;
	}

	public static TokenMessage getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public TokenMessage getDefaultInstanceForType() {
		return defaultInstance;
	}

	private void initFields() {
		this.token = "";
	}

	@Override
	public final boolean isInitialized() {
		// Cache values: -1 means not yet checked, 0 means false, 1 means true.
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		// A message without a token reports itself as not initialized.
		if (!this.hasToken()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	public boolean hasToken() {
		return (this.bitField0 & 0x1) == 0x1;
	}

	public ByteString getTokenBytes() {
		Object ref = this.token;
		if (ref instanceof String) {
			// Converts once and caches the result, so the size computation and the write share one
			// ByteString.
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.token = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Filling the size cache first; the token is written only when its presence bit is set,
		// followed by the unknown fields.
		this.getSerializedSize();
		if ((this.bitField0 & 0x1) == 0x1) {
			output.writeBytes(1, this.getTokenBytes());
		}
		this.getUnknownFields().writeTo(output);
	}

	@Override
	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((this.bitField0 & 0x1) == 0x1) {
			// For example, a 10-byte token costs 1 tag byte + 1 length byte + 10 = 12.
			size += CodedOutputStream.computeBytesSize(1, this.getTokenBytes());
		}
		size += this.getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	protected TokenMessageBuilder createBuilder(GeneratedMessage.BuilderParent parent) {
		return new TokenMessageBuilder(parent);
	}

	@Override
	protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		return this.createBuilder(parent);
	}

	@Override
	protected Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	public static TokenMessageBuilder newBuilder() {
		return TokenMessageBuilder.create();
	}

	@Override
	public TokenMessageBuilder newBuilderForType() {
		return newBuilder();
	}

	public static TokenMessageBuilder newBuilderFrom(TokenMessage prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public TokenMessageBuilder toBuilder() {
		return newBuilderFrom(this);
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

}
