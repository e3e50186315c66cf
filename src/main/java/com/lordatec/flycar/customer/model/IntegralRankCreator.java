/*
 * Recreates IntegralRank objects through their Parcel constructor, where a stored -1 becomes a
 * null diffIntegral; newArray returns an array of the given size with null slots.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

final class IntegralRankCreator implements Parcelable.Creator<IntegralRank> {

    /**
     * 离上一名差多少分.
     */
    @Expose
    private Integer diffIntegral;

    @Override
    public IntegralRank createFromParcel(Parcel source) {
        return new IntegralRank(source);
    }

    @Override
    public IntegralRank[] newArray(int size) {
        return new IntegralRank[size];
    }

}
