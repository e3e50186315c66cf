/*
 * Parcelable creator that rebuilds an RTPushLoginInfo by passing the Parcel to its constructor, or
 * allocates an empty array of that type.
 */
package com.lordatec.common.push.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RTPushLoginInfoCreator implements Parcelable.Creator<RTPushLoginInfo>{
    public RTPushLoginInfo createFromParcel(Parcel source){
        return new RTPushLoginInfo(source);
    }
    public RTPushLoginInfo[] newArray(int size){
        return new RTPushLoginInfo[size];
    }
}
