/*
 * Lets the protobuf runtime read ItemListMessage values by passing the coded stream and the
 * extension registry to the message's reading constructor; an InvalidProtocolBufferException from
 * it reaches the caller unchanged.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.AbstractParser;
import com.lordatec.protobuf.CodedInputStream;
import com.lordatec.protobuf.ExtensionRegistryLite;
import com.lordatec.protobuf.InvalidProtocolBufferException;

/**
 * Reads one ItemListMessage from its wire form.
 */
final class ItemListMessageParser extends AbstractParser<ItemListMessage> {
    @Override
    public ItemListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new ItemListMessage(input, extensionRegistry);
    }
}
