/*
 * Lets the protobuf runtime read MsgBriefListProto messages by passing the coded stream and the
 * extension registry to the message's reading constructor; an InvalidProtocolBufferException from
 * that constructor reaches the caller unchanged.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.AbstractParser;
import com.lordatec.protobuf.CodedInputStream;
import com.lordatec.protobuf.ExtensionRegistryLite;
import com.lordatec.protobuf.InvalidProtocolBufferException;

/**
 * Reads one MsgBriefListProto from its wire form.
 */
final class MsgBriefListProtoParser extends AbstractParser<MsgBriefListProto> {
    @Override
    public MsgBriefListProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MsgBriefListProto(input, extensionRegistry);
    }
}
