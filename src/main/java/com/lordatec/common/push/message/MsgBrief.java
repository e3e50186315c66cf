/*
 * Message with eight fields. type (int32), title and content (strings) are required; url (string),
 * time (int64), extra (string), count (int32) and timestamp (int64) are optional. Parsing,
 * getSerializedSize and writeTo share the bitField0_ has-bits, one per field from 0x1 to 0x80 in
 * field-number order, so a field that was never set is never written. String fields are held as
 * String or ByteString and converted lazily, and the Bytes getters cache the encoded form for
 * writing. Unlike the other two messages here, reflective access uses an accessor table held by
 * CmProto rather than PushProtos.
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

public final class MsgBrief extends
		GeneratedMessage implements MsgBriefOrBuilder {
	// Use MsgBrief.newBuilder() to construct.
	MsgBrief(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Only the static block calls this private constructor; initFields supplies the field defaults
	 * afterwards.
	 */
	private MsgBrief(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private static final MsgBrief defaultInstance;

	public static MsgBrief getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public MsgBrief getDefaultInstanceForType() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Tags are the field number shifted left three bits plus the wire type. Varint fields arrive
	 * as 8, 40, 56 and 64 (fields 1, 5, 7 and 8), and length-delimited strings arrive as 18, 26,
	 * 34 and 50 (fields 2, 3, 4 and 6). Reading stops at tag 0 or when parseUnknownField returns
	 * false, and unrecognized tags go into unknownFields, which writeTo emits again. If a field
	 * appears twice, its last value is kept.
	 */
	MsgBrief(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Defaults are set first, so absent strings read as empty rather than null and absent
		// numbers read as zero.
		initFields();
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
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
				case 8: {
					bitField0_ |= 0x00000001;
					type = input.readInt32();
					break;
				}
				case 18: {
					bitField0_ |= 0x00000002;
					title = input.readBytes();
					break;
				}
				case 26: {
					bitField0_ |= 0x00000004;
					content = input.readBytes();
					break;
				}
				case 34: {
					bitField0_ |= 0x00000008;
					url = input.readBytes();
					break;
				}
				case 40: {
					bitField0_ |= 0x00000010;
					time = input.readInt64();
					break;
				}
				case 50: {
					bitField0_ |= 0x00000020;
					extra = input.readBytes();
					break;
				}
                case 56: {
                    bitField0_ |= 0x00000040;
                    count = input.readInt32();
                    break;
                }
                case 64: {
                    bitField0_ |= 0x00000080;
                    timestamp = input.readInt64();
                    break;
                }
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly filled message travels with the exception, and the finally block still
			// builds its unknown fields.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static Parser<MsgBrief> PARSER = new MsgBriefParser();

	@Override
	public Parser<MsgBrief> getParserForType() {
		return PARSER;
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		// This table lives in CmProto, so CmProto's static setup, not that of PushProtos, decides
		// when the table is ready.
		return CmProto.noticeFieldAccessorTable
				.ensureFieldAccessorsInitialized(MsgBrief.class,
						MsgBriefBuilder.class);
	}

	static {
		// The default instance has all fields at their initFields values and no has-bits set, so
		// isInitialized() is false for it.
		defaultInstance = new MsgBrief(true);
		defaultInstance.initFields();
	}

	/**
	 * One bit per field: 0x1 type, 0x2 title, 0x4 content, 0x8 url, 0x10 time, 0x20 extra, 0x40
	 * count, 0x80 timestamp.
	 */
	int bitField0_;

	int type;

	public boolean hasType() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	/**
	 * Returns 0 when type was never read; hasType() separates that case from an explicit 0.
	 */
	public int getType() {
		return type;
	}

	// required string title = 2; (UTF-8 String)
	Object title;

	public boolean hasTitle() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	/**
	 * Decodes the stored ByteString on first use and caches the String only if the bytes are valid
	 * UTF-8. Malformed input therefore keeps its exact bytes for getTitleBytes and writeTo.
	 */
	public String getTitle() {
		Object ref = title;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				title = s;
			}
			return s;
		}
	}

	/**
	 * Turns a String value into a ByteString once and stores it, so later size and write passes
	 * reuse the same bytes.
	 */
	public ByteString getTitleBytes() {
		Object ref = title;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			title = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	// required string content = 3; (UTF-8 String)
	Object content;

	public boolean hasContent() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	/**
	 * Uses the same lazy decode and conditional caching as getTitle.
	 */
	public String getContent() {
		Object ref = content;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				content = s;
			}
			return s;
		}
	}

	/**
	 * Uses the same one-time encoding and caching as getTitleBytes.
	 */
	public ByteString getContentBytes() {
		Object ref = content;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			content = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

    // optional string url = 4; (UTF-8 String)
    Object url;
    /**
     * <code>optional string url = 4;</code>
     */
    public boolean hasUrl() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string url = 4;</code>
     */
    public String getUrl() {
        // Uses the same decode-and-cache rule as getTitle; a url that was never read comes back as
        // the empty default.
        Object ref = url;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                url = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string url = 4;</code>
     */
    public ByteString getUrlBytes() {
        Object ref = url;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            url = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

	// optional int64 time = 5;
	long time;
    /**
     * <code>optional int64 time = 5;</code>
     */
    public boolean hasTime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
	/**
	 * <code>optional int64 time = 5;</code>
	 */
	public long getTime() {
		// Returns 0L when time was never read; use hasTime() to tell absence from a real 0.
		return time;
	}

	// optional string extra = 6; (UTF-8 String)
	Object extra;

	public boolean hasExtra() {
		return ((bitField0_ & 0x00000020) == 0x00000020);
	}

	/**
	 * Encodes and caches like getTitleBytes, and returns the empty default when extra was never
	 * read.
	 */
	public ByteString getExtraBytes() {
		Object ref = extra;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			extra = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

    // optional int32 count = 7;
    int count;
    /**
     * <code>optional int32 count = 7;</code>
     */
    public boolean hasCount() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional int32 count = 7;</code>
     */
    public int getCount() {
        // Returns 0 when count is absent; only hasCount() shows whether a 0 was actually received.
        return count;
    }

    // optional int64 timestamp = 8;
    long timestamp;

    /**
     * <code>optional int64 timestamp = 8;</code>
     */
    public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional int64 timestamp = 8;</code>
     */
	public long getTimestamp() {
		// Follows the same default-0 rule as time; the two int64 fields are read, measured and
		// written independently.
		return timestamp;
	}

	/**
	 * Sets empty strings and zeros and leaves the has-bits alone, so default values count as
	 * absent.
	 */
	private void initFields() {
		type = 0;
		title = "";
		content = "";
		url = "";
		time = 0L;
		extra = "";
		count = 0;
		timestamp = 0l;
	}

	/**
	 * Holds -1 while not computed, 0 when a required field is missing and 1 when the message is
	 * complete.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// Only type, title and content are checked. For example, type 3 with a title but no
		// content caches 0 and returns false, whatever optional fields are set.
		if (!hasType()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasTitle()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasContent()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size cache and converts the set string fields to ByteString before writing
		// starts.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// Fields go out in field-number order, each only when its has-bit is set; a set field
			// equal to its default value is still written.
			output.writeInt32(1, type);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeBytes(2, getTitleBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeBytes(3, getContentBytes());
		}
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getUrlBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeInt64(5, time);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, getExtraBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeInt32(7, count);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeInt64(8, timestamp);
        }
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// type = 1 adds 2 bytes: tag 8 plus a one-byte varint. A negative int32 is
			// sign-extended and adds 11 bytes.
			size += CodedOutputStream.computeInt32Size(1, type);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream.computeBytesSize(2,
					getTitleBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeBytesSize(3,
					getContentBytes());
		}
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeBytesSize(4,
                    getUrlBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            // A time of 1000 adds 3 bytes: one tag byte and a two-byte varint, since 1000 is above
            // 127 but below 16384.
            size += CodedOutputStream.computeInt64Size(5, time);
        }
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			size += CodedOutputStream.computeBytesSize(6,
					getExtraBytes());
		}
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeInt32Size(7, count);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream.computeInt64Size(8, timestamp);
        }
		size += getUnknownFields().getSerializedSize();
		// The cache is never cleared, so it holds only while the field values stay as they were at
		// construction.
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected Object writeReplace()
			throws ObjectStreamException {
		return super.writeReplace();
	}

	public static MsgBriefBuilder newBuilder() {
		return MsgBriefBuilder.create();
	}

	@Override
	public MsgBriefBuilder newBuilderForType() {
		return newBuilder();
	}

	public static MsgBriefBuilder newBuilder(
			MsgBrief prototype) {
		// Returns a new builder merged from the prototype; toBuilder passes this message.
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public MsgBriefBuilder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected MsgBriefBuilder newBuilderForType(
			BuilderParent parent) {
		// Returns a builder attached to a parent builder, for building this message nested inside
		// another.
		MsgBriefBuilder builder = new MsgBriefBuilder(parent);
		return builder;
	}
}
