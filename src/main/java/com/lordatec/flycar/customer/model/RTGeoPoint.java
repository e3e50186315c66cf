/*
 * Carries a longitude and latitude pair that Gson reads and writes through the exposed fields and
 * that Android can move in a Parcel.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 经纬度坐标点。The constructor takes the longitude first, as every caller passes it.
 */
public class RTGeoPoint implements Parcelable {

    @Expose
    private double longitude;

    @Expose
    private double latitude;

    public RTGeoPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Reads longitude and then latitude, the same order that writeToParcel writes them; swapping
     * either order would swap the two coordinates.
     */
    public RTGeoPoint(Parcel parcel) {
        longitude = parcel.readDouble();
        latitude = parcel.readDouble();
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }

    /**
     * Lets Android rebuild single points and arrays of points from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<RTGeoPoint> CREATOR = new Creator<RTGeoPoint>() {
        @Override
        public RTGeoPoint createFromParcel(Parcel source) {
            return new RTGeoPoint(source);
        }

        @Override
        public RTGeoPoint[] newArray(int size) {
            return new RTGeoPoint[size];
        }
    };
}
