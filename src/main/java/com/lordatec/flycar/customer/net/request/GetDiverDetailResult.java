/*
 * Holds the two objects of a driver-detail response: the car data from the JSON key "carInf" and
 * the driver data from "driverInf".
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.CarInfoAndType;
import com.lordatec.flycar.customer.model.DriverInfo;

public class GetDiverDetailResult {
    /**
     * Each object is null when its key is absent from the JSON, so callers should null-check both
     * getters before use.
     */
    @SerializedName("carInf")
    @Expose
    private CarInfoAndType carInfo;
    @SerializedName("driverInf")
    @Expose
    private DriverInfo driverInfo;

    public CarInfoAndType getCarInfo() {
        return carInfo;
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setCarInfo(CarInfoAndType carInfo) {
        this.carInfo = carInfo;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }


}
