/*
 * Lets Android rebuild a GlobalResponse from a Parcel through its Parcel constructor and allocate
 * arrays of that type.
 */
package com.lordatec.common.push.response;

import android.os.Parcel;
import android.os.Parcelable;

final class GlobalResponseCreator implements Parcelable.Creator<GlobalResponse>{
    public GlobalResponse createFromParcel(Parcel in){
        return new GlobalResponse(in);
    }
    public GlobalResponse[] newArray(int size){
        return new GlobalResponse[size];
    }
}
