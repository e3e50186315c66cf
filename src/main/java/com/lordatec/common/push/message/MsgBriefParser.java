/*
 * Lets the protobuf runtime read MsgBrief messages by passing the coded stream and the extension
 * registry to the message's reading constructor; an InvalidProtocolBufferException from it reaches
 * the caller unchanged.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.AbstractParser;
import com.lordatec.protobuf.CodedInputStream;
import com.lordatec.protobuf.ExtensionRegistryLite;
import com.lordatec.protobuf.InvalidProtocolBufferException;

/**
 * Reads one MsgBrief from its wire form.
 */
final class MsgBriefParser extends AbstractParser<MsgBrief> {
    @Override
    public MsgBrief parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MsgBrief(input, extensionRegistry);
    }
}
