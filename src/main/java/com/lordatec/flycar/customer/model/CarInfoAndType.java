/*
 * Holds a car's colour code, number, type and version names, passenger count and pictures, as
 * filled by Gson from the @Expose fields. Unlike the other models here, it is not Parcelable and
 * has only the implicit default constructor.
 */
package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;

/**
 * 车辆车型实体对象
 */
public class CarInfoAndType {

    /**
     * Primitive fields stay 0 when the JSON omits them, while the strings and phCarPics stay null.
     */
    @Expose
    private int carColor;

    @Expose
    private String carNum;

    @Expose
    private String carTypeName;

    @Expose
    private String carVerName;

    @Expose
    private int passengerNum;

    @Expose
    private PictureInfo phCarPics;

    public int getCarColor() {
        return carColor;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public String getCarVerName() {
        return carVerName;
    }

    public int getPassengerNum() {
        return passengerNum;
    }

    public PictureInfo getPhCarPics() {
        return phCarPics;
    }

    public void setCarColor(int carColor) {
        this.carColor = carColor;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public void setCarVerName(String carVerName) {
        this.carVerName = carVerName;
    }

    public void setPassengerNum(int passengerNum) {
        this.passengerNum = passengerNum;
    }

    public void setPhCarPics(PictureInfo phCarPics) {
        this.phCarPics = phCarPics;
    }
}
