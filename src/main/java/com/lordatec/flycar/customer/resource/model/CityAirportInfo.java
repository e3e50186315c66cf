/*
 * Holds one city's airports as parsed by Gson: the city id, its name and a list of AirportLocation
 * entries. ProvinceAirportInfo nests a list of these, so together they form a province → city →
 * airport tree that is read straight from the JSON.
 */
package com.lordatec.flycar.customer.resource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityAirportInfo {
    /**
     * The JSON key is "cityId", but the value is kept under the name cityCode.
     */
    @Expose
    @SerializedName("cityId")
    private int cityCode;
    @Expose
    private String cityName;
    /**
     * Read from "airPortMsg"; stays null if the key is absent, so callers must check before
     * iterating.
     */
    @Expose
    @SerializedName("airPortMsg")
    private List<AirportLocation> airportLocationList;

    /**
     * @return the airportLocationList
     */
    public List<AirportLocation> getAirportLocationList() {
        return airportLocationList;
    }

    /**
     * @return the cityCode
     */
    public int getCityCode() {
        return cityCode;
    }

    /**
     * @return the cityName
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * @param airportLocationList the airportLocationList to set
     */
    public void setAirportLocationList(List<AirportLocation> airportLocationList) {
        this.airportLocationList = airportLocationList;
    }

    /**
     * @param cityCode the cityCode to set
     */
    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * @param cityName the cityName to set
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String toString() {
        return "CityAirportInfo{" +
                "cityCode=" + cityCode +
                ", cityName='" + cityName + '\'' +
                ", airportLocationList=" + airportLocationList +
                '}';
    }
}
