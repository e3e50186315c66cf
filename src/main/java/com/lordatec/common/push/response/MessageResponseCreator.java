/*
 * Lets Android rebuild MessageResponse objects through the Parcel constructor and allocate arrays
 * of a requested size.
 */
package com.lordatec.common.push.response;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageResponseCreator implements Parcelable.Creator<MessageResponse>{
    public MessageResponse createFromParcel(Parcel in){
        return new MessageResponse(in);
    }
    public MessageResponse[] newArray(int size){
        return new MessageResponse[size];
    }
}
