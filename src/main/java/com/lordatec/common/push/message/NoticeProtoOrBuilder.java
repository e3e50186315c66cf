/*
 * Declares no methods of its own; everything comes from MessageOrBuilder.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.MessageOrBuilder;

public interface NoticeProtoOrBuilder
        extends MessageOrBuilder {
}
