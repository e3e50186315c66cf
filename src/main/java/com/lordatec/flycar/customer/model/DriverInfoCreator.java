/*
 * Recreates DriverInfo objects through their Parcel constructor; newArray returns an array of the
 * given size with null slots.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DriverInfoCreator implements Parcelable.Creator<DriverInfo> {

    @Override
    public DriverInfo createFromParcel(Parcel source) {
        return new DriverInfo(source);
    }

    @Override
    public DriverInfo[] newArray(int size) {
        return new DriverInfo[size];
    }

}
