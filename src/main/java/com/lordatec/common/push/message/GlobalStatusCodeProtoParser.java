/*
 * Lets the protobuf runtime read GlobalStatusCodeProto messages: parsePartialFrom hands the coded
 * stream and the extension registry to the message's reading constructor, and any
 * InvalidProtocolBufferException it raises passes straight to the caller.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.AbstractParser;
import com.lordatec.protobuf.CodedInputStream;
import com.lordatec.protobuf.ExtensionRegistryLite;
import com.lordatec.protobuf.InvalidProtocolBufferException;

/**
 * Reads one GlobalStatusCodeProto from its wire form.
 */
final class GlobalStatusCodeProtoParser extends AbstractParser<GlobalStatusCodeProto> {
    @Override
    public GlobalStatusCodeProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new GlobalStatusCodeProto(input, extensionRegistry);
    }
}
