/*
 * Read-side type shared by HandShakeProto and its builder; it declares nothing beyond
 * MessageOrBuilder.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.MessageOrBuilder;

public interface HandShakeProtoOrBuilder extends MessageOrBuilder {

}
