/*
 * Recreates CouponInfo objects through their Parcel constructor; newArray returns an array of the
 * given size with null slots.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponInfoCreator implements Parcelable.Creator<CouponInfo> {

    @Override
    public CouponInfo createFromParcel(Parcel source) {
        return new CouponInfo(source);
    }

    @Override
    public CouponInfo[] newArray(int size) {
        return new CouponInfo[size];
    }
}
