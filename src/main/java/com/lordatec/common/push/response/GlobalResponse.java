/*
 * Reads a protobuf status message and keeps its rs text as content, which the Parcel methods then
 * copy as a single string.
 */
package com.lordatec.common.push.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordatec.common.push.message.GlobalStatusCodeProto;
import com.lordatec.protobuf.InvalidProtocolBufferException;

public class GlobalResponse implements IPushResponse {

    /**
     * Null until parse or the Parcel constructor sets it.
     */
    private String content;

    @Override
    public void parse(byte[] buffer) throws InvalidProtocolBufferException {
        // parseFrom throws InvalidProtocolBufferException on malformed bytes before content is
        // assigned, so content keeps its earlier value.
        GlobalStatusCodeProto statusCode = GlobalStatusCodeProto.parseFrom(buffer);
        this.content = statusCode.getRs();
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GlobalResponse> CREATOR = new GlobalResponseCreator();

    public GlobalResponse(){}

    public GlobalResponse(Parcel source){
        this.content = source.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.content);
    }
}
