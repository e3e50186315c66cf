package com.lordatec.common.push.message;

import com.lordatec.protobuf.AbstractParser;
import com.lordatec.protobuf.CodedInputStream;
import com.lordatec.protobuf.ExtensionRegistryLite;
import com.lordatec.protobuf.InvalidProtocolBufferException;

/**
 * Reads one MsgBriefProto from its wire form.
 */
final class MsgBriefProtoParser extends AbstractParser<MsgBriefProto> {
    @Override
    public MsgBriefProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MsgBriefProto(input, extensionRegistry);
    }
}
