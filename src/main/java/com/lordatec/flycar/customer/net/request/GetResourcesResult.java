/*
 * Holds the parsed reply of the resource request: for each reference data set, a list of model
 * objects and an Integer version. Gson fills each field from the key named by @SerializedName, or
 * from the field name where none is given. Every field is an object type, so any set absent from
 * the reply stays null. Because each field is filled on its own, a list can arrive without its
 * version or the reverse. toString prints every field, with each version beside its list.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.AvailableCall;
import com.lordatec.flycar.customer.model.BankInfo;
import com.lordatec.flycar.customer.model.ColorInfo;
import com.lordatec.flycar.customer.model.IntegralType;
import com.lordatec.flycar.customer.resource.model.CarTypeRes;
import com.lordatec.flycar.customer.resource.model.CityCarInfo;
import com.lordatec.flycar.customer.resource.model.CityEmptyDrivingInfo;
import com.lordatec.flycar.customer.resource.model.CityServiceInfo;
import com.lordatec.flycar.customer.resource.model.DriverLanguage;
import com.lordatec.flycar.customer.resource.model.HobbyInfo;
import com.lordatec.flycar.customer.resource.model.ProvinceAirportInfo;
import com.lordatec.flycar.customer.resource.model.SystemParam;

import java.util.List;

public class GetResourcesResult {
    /**
     * Read from key "sysParam", while its version comes from "sysParamVer".
     */
    @SerializedName("sysParam")
    @Expose
    private List<SystemParam> systemParamList; // | 系统参数对象List

    @SerializedName("sysParamVer")
    @Expose
    private Integer systemParamVer;

    /**
     * Read from key "availableCalls". The JSON keys read for each element are decided by the
     * fields of AvailableCall.
     */
    @SerializedName("availableCalls")
    @Expose
    private List<AvailableCall> availableCallList; // 可预约车辆对象List,自定义对象

    @Expose
    private Integer availableCallVer;

    /**
     * Read from key "provincesVer", the same key the request sends its airportVer under. The list
     * beside it comes from "provinces".
     */
    @SerializedName("provincesVer")
    @Expose
    private Integer airportVer;// 机场

    @SerializedName("provinces")
    @Expose
    private List<ProvinceAirportInfo> provinceAirportInfoList;// 机场

    /**
     * Read from key "hobbies", with its version read from "hobbiesVer".
     */
    @SerializedName("hobbies")
    @Expose
    private List<HobbyInfo> hobbyInfoList;// 兴趣爱好

    @SerializedName("hobbiesVer")
    @Expose
    private Integer hobbyVer;

    /**
     * Read from key "langs", with its version read from "langVer".
     */
    @SerializedName("langs")
    @Expose
    private List<DriverLanguage> driverLanguageList;

    @SerializedName("langVer")
    @Expose
    private Integer driverLanguageVer;

    /**
     * Read from key "banks", with its version read from "bankVer".
     */
    @SerializedName("banks")
    @Expose
    private List<BankInfo> bankInfoList;// 银行卡

    @SerializedName("bankVer")
    @Expose
    private Integer bankInfoVer;

    /**
     * Read from key "color", a singular name even though it holds a list.
     */
    @SerializedName("color")
    @Expose
    private List<ColorInfo> colorInfoList;

    @Expose
    private Integer colorVer;

    /**
     * Read from key "integrals", with its version read from "integralVer".
     */
    @SerializedName("integrals")
    @Expose
    private List<IntegralType> integralTypeList;

    /**
     * Starts with a capital letter, unlike the other fields. The setter assigns it without
     * "this.", and toString prints it under the same capitalized name.
     */
    @SerializedName("integralVer")
    @Expose
    private Integer IntegralTypeVer;

    /**
     * Read from key "cityServiceTypes"; its version, serviceTypeVer below, is read by its field
     * name.
     */
    @SerializedName("cityServiceTypes")
    @Expose
    private List<CityServiceInfo> serviceInfoList;

    @Expose
    private Integer serviceTypeVer;// 组合车型

    @SerializedName("cityCarTypes")
    @Expose
    private List<CityCarInfo> cityCarInfoList;// 组合车型

    /**
     * Read from key "carTypeVersion", and it pairs with the list read from "cityCarTypes" just
     * above.
     */
    @SerializedName("carTypeVersion")
    @Expose
    private Integer carTypeVer;// 组合车型

    @SerializedName("fullCarTypes")
    @Expose
    private List<CarTypeRes> carTypeList;// 长租车型对象List

    @Expose
    private Integer fullCarTypeVer;

    /**
     * Read from key "cityEmptys", a list of per-city entries.
     */
    @SerializedName("cityEmptys")
    @Expose
    private List<CityEmptyDrivingInfo> emptyDrivingInfoList;// 空驶介绍 [{cityId,message}]

    /**
     * Read from key "emptyGsVer" and pairs with the list read from "cityEmptys".
     */
    @SerializedName("emptyGsVer")
    @Expose
    private Integer emptyDrivingVer;


    /**
     * Each getter returns the stored reference itself. A caller that modifies a returned list
     * changes the list held by this result.
     */
    public Integer getAirportVer() {
        return airportVer;
    }


    public List<AvailableCall> getAvailableCallList() {
        return availableCallList;
    }


    public Integer getAvailableCallVer() {
        return availableCallVer;
    }


    public List<BankInfo> getBankInfoList() {
        return bankInfoList;
    }


    public Integer getBankInfoVer() {
        return bankInfoVer;
    }


    public List<CarTypeRes> getCarTypeList() {
        return carTypeList;
    }


    public Integer getCarTypeVer() {
        return carTypeVer;
    }


    public List<CityCarInfo> getCityCarInfoList() {
        return cityCarInfoList;
    }


    public List<ColorInfo> getColorInfoList() {
        return colorInfoList;
    }


    public Integer getColorVer() {
        return colorVer;
    }


    public List<DriverLanguage> getDriverLanguageList() {
        return driverLanguageList;
    }


    public Integer getDriverLanguageVer() {
        return driverLanguageVer;
    }


    public List<CityEmptyDrivingInfo> getEmptyDrivingInfoList() {
        return emptyDrivingInfoList;
    }


    public Integer getEmptyDrivingVer() {
        return emptyDrivingVer;
    }


    public Integer getFullCarTypeVer() {
        return fullCarTypeVer;
    }


    public List<HobbyInfo> getHobbyInfoList() {
        return hobbyInfoList;
    }


    public Integer getHobbyVer() {
        return hobbyVer;
    }


    public List<IntegralType> getIntegralTypeList() {
        return integralTypeList;
    }


    public Integer getIntegralTypeVer() {
        return IntegralTypeVer;
    }


    public List<ProvinceAirportInfo> getProvinceAirportInfoList() {
        return provinceAirportInfoList;
    }


    public List<CityServiceInfo> getServiceInfoList() {
        return serviceInfoList;
    }


    public Integer getServiceTypeVer() {
        return serviceTypeVer;
    }


    public List<SystemParam> getSystemParamList() {
        return systemParamList;
    }


    public Integer getSystemParamVer() {
        return systemParamVer;
    }


    /**
     * Each setter replaces the reference outright, so passing null clears a data set. Nothing
     * checks that a list and its version are updated together.
     */
    public void setAirportVer(Integer airportVer) {
        this.airportVer = airportVer;
    }


    public void setAvailableCallList(List<AvailableCall> availableCallList) {
        this.availableCallList = availableCallList;
    }


    public void setAvailableCallVer(Integer availableCallVer) {
        this.availableCallVer = availableCallVer;
    }


    public void setBankInfoList(List<BankInfo> bankInfoList) {
        this.bankInfoList = bankInfoList;
    }


    public void setBankInfoVer(Integer bankInfoVer) {
        this.bankInfoVer = bankInfoVer;
    }


    public void setCarTypeList(List<CarTypeRes> carTypeList) {
        this.carTypeList = carTypeList;
    }


    public void setCarTypeVer(Integer carTypeVer) {
        this.carTypeVer = carTypeVer;
    }


    public void setCityCarInfoList(List<CityCarInfo> cityCarInfoList) {
        this.cityCarInfoList = cityCarInfoList;
    }


    public void setColorInfoList(List<ColorInfo> colorInfoList) {
        this.colorInfoList = colorInfoList;
    }


    public void setColorVer(Integer colorVer) {
        this.colorVer = colorVer;
    }


    public void setDriverLanguageList(List<DriverLanguage> driverLanguageList) {
        this.driverLanguageList = driverLanguageList;
    }


    public void setDriverLanguageVer(Integer driverLanguageVer) {
        this.driverLanguageVer = driverLanguageVer;
    }


    public void setEmptyDrivingInfoList(
            List<CityEmptyDrivingInfo> emptyDrivingInfoList) {
        this.emptyDrivingInfoList = emptyDrivingInfoList;
    }


    public void setEmptyDrivingVer(Integer emptyDrivingVer) {
        this.emptyDrivingVer = emptyDrivingVer;
    }


    public void setFullCarTypeVer(Integer fullCarTypeVer) {
        this.fullCarTypeVer = fullCarTypeVer;
    }


    public void setHobbyInfoList(List<HobbyInfo> hobbyInfoList) {
        this.hobbyInfoList = hobbyInfoList;
    }


    public void setHobbyVer(Integer hobbyVer) {
        this.hobbyVer = hobbyVer;
    }


    public void setIntegralTypeList(List<IntegralType> integralTypeList) {
        this.integralTypeList = integralTypeList;
    }


    /**
     * The parameter and the field differ only in the case of the first letter, so the bare
     * assignment targets the field without needing "this.".
     */
    public void setIntegralTypeVer(Integer integralTypeVer) {
        IntegralTypeVer = integralTypeVer;
    }


    public void setProvinceAirportInfoList(
            List<ProvinceAirportInfo> provinceAirportInfoList) {
        this.provinceAirportInfoList = provinceAirportInfoList;
    }


    public void setServiceInfoList(List<CityServiceInfo> serviceInfoList) {
        this.serviceInfoList = serviceInfoList;
    }


    public void setServiceTypeVer(Integer serviceTypeVer) {
        this.serviceTypeVer = serviceTypeVer;
    }


    public void setSystemParamList(List<SystemParam> systemParamList) {
        this.systemParamList = systemParamList;
    }


    public void setSystemParamVer(Integer systemParamVer) {
        this.systemParamVer = systemParamVer;
    }

    /**
     * String concatenation turns each value into text with String.valueOf, so null versions and
     * lists print as "null" instead of throwing. Each non-null list prints through its elements'
     * own toString.
     */
    @Override
    public String toString() {
        return "GetResourcesResult [serviceTypeVer=" + serviceTypeVer + ", serviceInfoList=" + serviceInfoList + ", carTypeVer=" + carTypeVer + ", cityCarInfoList=" + cityCarInfoList + ", fullCarTypeVer=" + fullCarTypeVer + ", carTypeList=" + carTypeList + ", emptyDrivingVer=" + emptyDrivingVer + ", emptyDrivingInfoList=" + emptyDrivingInfoList + ", hobbyVer=" + hobbyVer + ", hobbyInfoList=" + hobbyInfoList + ", driverLanguageVer=" + driverLanguageVer + ", driverLanguageList=" + driverLanguageList + ", systemParamVer=" + systemParamVer + ", systemParamList=" + systemParamList + ", airportVer=" + airportVer + ", provinceAirportInfoList=" + provinceAirportInfoList + ", colorVer=" + colorVer + ", colorInfoList=" + colorInfoList + ", bankInfoVer=" + bankInfoVer + ", bankInfoList=" + bankInfoList + ", IntegralTypeVer=" + IntegralTypeVer + ", integralTypeList=" + integralTypeList + ", availableCallVer=" + availableCallVer + ", availableCallList=" + availableCallList + "]";
    }


}
