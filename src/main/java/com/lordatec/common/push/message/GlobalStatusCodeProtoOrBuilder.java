/*
 * Read-side type shared by GlobalStatusCodeProto and its builder; it declares nothing beyond
 * MessageOrBuilder.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.MessageOrBuilder;

public interface GlobalStatusCodeProtoOrBuilder extends MessageOrBuilder {

}
