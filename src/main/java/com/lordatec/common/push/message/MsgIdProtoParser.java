package com.lordatec.common.push.message;

import com.lordatec.protobuf.AbstractParser;
import com.lordatec.protobuf.CodedInputStream;
import com.lordatec.protobuf.ExtensionRegistryLite;
import com.lordatec.protobuf.InvalidProtocolBufferException;

/**
 * Reads one MsgIdProto from its wire form.
 */
final class MsgIdProtoParser extends AbstractParser<MsgIdProto> {
    @Override
    public MsgIdProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MsgIdProto(input, extensionRegistry);
    }
}
