/*
 * Lets Android rebuild RTPushAction objects, one at a time through the Parcel constructor or as
 * empty arrays of a given size.
 */
package com.lordatec.common.push.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RTPushActionCreator implements Parcelable.Creator<RTPushAction>{
    public RTPushAction createFromParcel(Parcel source){
        return new RTPushAction(source);
    }
    public RTPushAction[] newArray(int size){
        return new RTPushAction[size];
    }
}
