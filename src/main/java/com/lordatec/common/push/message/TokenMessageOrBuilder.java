/*
 * Read-side interface that TokenMessage implements; it declares nothing beyond MessageOrBuilder.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.MessageOrBuilder;

public interface TokenMessageOrBuilder extends
        MessageOrBuilder {
}
