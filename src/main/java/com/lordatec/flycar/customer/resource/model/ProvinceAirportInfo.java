/*
 * Holds one province as parsed by Gson: a code, a name and the cities beneath it, each of them a
 * CityAirportInfo carrying its own airports. The top of the province → city → airport tree that
 * arrives in one JSON payload; a getter returns the stored list reference itself.
 */
package com.lordatec.flycar.customer.resource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvinceAirportInfo {
    @Expose
    @SerializedName("provinceCode")
    private int provinceCode;
    @Expose
    private String provinceName;
    /**
     * Read from the JSON key "cities"; stays null when that key is missing.
     */
    @Expose
    @SerializedName("cities")
    private List<CityAirportInfo> cityAirportInfoList;

    /**
     * @return the cityAirportInfoList
     */
    public List<CityAirportInfo> getCityAirportInfoList() {
        return cityAirportInfoList;
    }

    /**
     * @return the provinceCode
     */
    public int getProvinceCode() {
        return provinceCode;
    }

    /**
     * @return the provinceName
     */
    public String getProvinceName() {
        return provinceName;
    }

    /**
     * @param cityAirportInfoList the cityAirportInfoList to set
     */
    public void setCityAirportInfoList(List<CityAirportInfo> cityAirportInfoList) {
        this.cityAirportInfoList = cityAirportInfoList;
    }

    /**
     * @param provinceCode the provinceCode to set
     */
    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * @param provinceName the provinceName to set
     */
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public String toString() {
        // Nested city and airport entries print through their own toString, so one call dumps the
        // whole tree.
        return "ProvinceAirportInfo{" +
                "provinceCode=" + provinceCode +
                ", provinceName='" + provinceName + '\'' +
                ", cityAirportInfoList=" + cityAirportInfoList +
                '}';
    }
}
