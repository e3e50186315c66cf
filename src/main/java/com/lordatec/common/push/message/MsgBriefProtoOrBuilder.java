/*
 * Marker type implemented by MsgBriefProto; declares no methods beyond MessageOrBuilder.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.MessageOrBuilder;

public abstract interface MsgBriefProtoOrBuilder
        extends MessageOrBuilder {
}
