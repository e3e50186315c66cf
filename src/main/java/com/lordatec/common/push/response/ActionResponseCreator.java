/*
 * Unmarshals ActionResponse from a Parcel through its Parcel constructor and allocates
 * ActionResponse arrays of a given size for Android.
 */
package com.lordatec.common.push.response;

import android.os.Parcel;
import android.os.Parcelable;

final class ActionResponseCreator implements Parcelable.Creator<ActionResponse> {
    public ActionResponse createFromParcel(Parcel source) {
        return new ActionResponse(source);
    }

    public ActionResponse[] newArray(int size) {
        return new ActionResponse[size];
    }
}
