/*
 * There are no setters, so the fields are filled only by reflection, such as Gson reading the
 * @Expose-marked fields. toString prints all three fields.
 */
package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;

/**
 * A driver's last reported position.
 */
public class DriverPosition {

    @Expose
    private int driverId;

    @Expose
    private double latitude;

    @Expose
    private double longitude;

    public int getDriverId() {
        return driverId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "DriverPosition{driverId=" + driverId + ", latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
