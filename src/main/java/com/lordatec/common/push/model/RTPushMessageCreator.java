/*
 * Lets Android rebuild RTPushMessage objects through the Parcel constructor and allocate typed
 * arrays of a requested size.
 */
package com.lordatec.common.push.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RTPushMessageCreator implements Parcelable.Creator<RTPushMessage>{
    public RTPushMessage createFromParcel(Parcel source){
        return new RTPushMessage(source);
    }
    public RTPushMessage[] newArray(int size){
        return new RTPushMessage[size];
    }
}
