/*
 * Recreates Evaluates objects through their Parcel constructor; newArray returns an array of the
 * given size with null slots.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EvaluatesCreator implements Parcelable.Creator<Evaluates> {

    @Override
    public Evaluates createFromParcel(Parcel source) {
        return new Evaluates(source);
    }

    @Override
    public Evaluates[] newArray(int size) {
        return new Evaluates[size];
    }

}
