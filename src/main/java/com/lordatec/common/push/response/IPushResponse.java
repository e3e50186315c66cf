/*
 * Common type for push replies: parse fills an instance from a protobuf buffer, and the instance
 * is then passed on as a Parcelable.
 */
package com.lordatec.common.push.response;

import android.os.Parcelable;

import com.lordatec.protobuf.InvalidProtocolBufferException;

public interface IPushResponse extends Parcelable {

    public void parse(byte[] buffer) throws InvalidProtocolBufferException;
}
