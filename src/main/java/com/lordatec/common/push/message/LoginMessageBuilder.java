package com.lordatec.common.push.message;

/**
 * The login command's view of HandShakeProto's builder.
 */
public interface LoginMessageBuilder {
    LoginMessageBuilder setReservedFlag(String value);

    LoginMessageBuilder setCityId(int value);

    LoginMessageBuilder setSid(String value);

    HandShakeProto build();
}
