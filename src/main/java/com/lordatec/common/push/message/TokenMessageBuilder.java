package com.lordatec.common.push.message;

import com.lordatec.protobuf.GeneratedMessage;

/**
 * Builder of TokenMessage: holds the fields and their presence bits until build().
 */
public final class TokenMessageBuilder extends GeneratedMessage.Builder<TokenMessageBuilder> {
    private int bits;
    private Object token = "";

    TokenMessageBuilder() {
    }

    TokenMessageBuilder(Object parent) {
        super(BuilderParents.cast(parent));
    }

    static TokenMessageBuilder create() {
        return new TokenMessageBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PushProtos.messagePkgIdProtoFieldAccessorTable.ensureFieldAccessorsInitialized(TokenMessage.class, TokenMessageBuilder.class);
    }

    @Override
    public TokenMessage getDefaultInstanceForType() {
        return TokenMessage.getDefaultInstance();
    }

    @Override
    public TokenMessage build() {
        TokenMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public TokenMessage buildPartial() {
        TokenMessage result = new TokenMessage(this);
        result.token = token;
        result.bitField0 = bits;
        onBuilt();
        return result;
    }

    public TokenMessageBuilder mergeFrom(TokenMessage other) {
        if (other == TokenMessage.getDefaultInstance()) {
            return this;
        }
        if (other.hasToken()) {
            token = other.token;
            bits |= 0x01;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return (bits & 0x01) != 0;
    }

    public TokenMessageBuilder setToken(String value) {
        token = value;
        bits |= 0x01;
        onChanged();
        return this;
    }
}
