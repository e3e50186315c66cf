/*
 * Extends Poi with a name and a code, which are written to a Parcel after Poi's own fields.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;

/**
 * 机场（或车站）的位置：a Poi with the airport's name and code.
 */
public class AirportPoi extends Poi {

    private String name;

    private String code;

    public AirportPoi(double longitude, double latitude) {
        super(longitude, latitude);
    }

    /**
     * Reads in the same order writeToParcel writes: Poi's fields first through super, then name,
     * then code. Changing only one side would misread the parcel.
     */
    public AirportPoi(Parcel parcel) {
        super(parcel);
        name = parcel.readString();
        code = parcel.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(code);
    }

    /**
     * Declared here so that unparcelling builds an AirportPoi and reads name and code as well.
     */
    public static final Creator<AirportPoi> CREATOR = new Creator<AirportPoi>() {
        @Override
        public AirportPoi createFromParcel(Parcel source) {
            return new AirportPoi(source);
        }

        @Override
        public AirportPoi[] newArray(int size) {
            return new AirportPoi[size];
        }
    };
}
