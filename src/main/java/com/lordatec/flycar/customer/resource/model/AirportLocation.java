/*
 * Holds one airport or station as Gson fills it from the exposed fields: name, title, address,
 * code and coordinates, with getters only.
 */
package com.lordatec.flycar.customer.resource.model;

import com.google.gson.annotations.Expose;

/**
 * One airport or station of a city, inside CityAirportInfo's "airPortMsg".
 */
public class AirportLocation {
    @Expose
    private String name;
    @Expose
    private String title;
    @Expose
    private String address;
    @Expose
    private String code;
    /**
     * The coordinates are plain doubles, so a coordinate missing from the JSON reads as 0 rather
     * than null.
     */
    @Expose
    private double longitude;
    @Expose
    private double latitude;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
