/*
 * Carries a city id with an array of geoGs strings, both filled by Gson from JSON through the
 * @Expose fields.
 */
package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;

import java.util.Arrays;

public class AvailableCall {

    @Expose
    private int cityId;
    @Expose
    private String[] geoGs;

    public int getCityId() {
        return cityId;
    }

    public String[] getGeoGs() {
        return geoGs;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setGeoGs(String[] geoGs) {
        this.geoGs = geoGs;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array contents, or null when geoGs is unset.
        return "AvailableCall [cityId=" + cityId + ", geoGs=" + Arrays.toString(geoGs) + "]";
    }
}
