/*
 * Holds one service package: service type, business, starting time, mileage and price, settlement
 * type, and a show flag. Gson reads it from keys equal to the field names, and it is passed
 * between Android components as a Parcel. writeToParcel and the Parcel constructor move all nine
 * fields in one fixed order, which must stay the same on both sides. CREATOR is what the framework
 * uses to rebuild single instances and arrays.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 服务包
 *
 */
public class ServicePackage implements Parcelable {
    @Expose
    private int serviceType;

    @Expose
    private int businessId;

    @Expose
    private int startTime;

    @Expose
    private int startMileage;

    /**
     * The only double here; it is written and read with writeDouble and readDouble, unlike the int
     * fields around it.
     */
    @Expose
    private double startPrice;

    @Expose
    private String serviceTypeName;

    @Expose
    private String businessName;

    @Expose
    private int orderSettleType;

    @Expose
    private int isShow;

    public ServicePackage() {
    }

    /**
     * The reads mirror writeToParcel one for one. Reading an int where a double or string was
     * written would throw off every later field.
     */
    public ServicePackage(Parcel in) {
        startPrice = in.readDouble();
        startTime = in.readInt();
        startMileage = in.readInt();
        serviceType = in.readInt();
        businessId = in.readInt();
        businessName = in.readString();
        orderSettleType = in.readInt();
        serviceTypeName = in.readString();
        isShow = in.readInt();
    }

    /**
     * Parcelable requires a public static final field named CREATOR; without it the framework
     * cannot unparcel this type.
     */
    public static final Creator<ServicePackage> CREATOR = new Creator<ServicePackage>() {
        @Override
        public ServicePackage createFromParcel(Parcel in) {
            return new ServicePackage(in);
        }

        @Override
        public ServicePackage[] newArray(int size) {
            return new ServicePackage[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getOrderSettleType() {
        return orderSettleType;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public int getStartMileage() {
        return startMileage;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setOrderSettleType(int orderSettleType) {
        this.orderSettleType = orderSettleType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public void setStartMileage(int startMileage) {
        this.startMileage = startMileage;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * The order here is startPrice, startTime, startMileage, serviceType, businessId,
     * businessName, orderSettleType, serviceTypeName, isShow. A new field must be appended at the
     * same position in the constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(startPrice);
        dest.writeInt(startTime);
        dest.writeInt(startMileage);
        dest.writeInt(serviceType);
        dest.writeInt(businessId);
        dest.writeString(businessName);
        dest.writeInt(orderSettleType);
        dest.writeString(serviceTypeName);
        dest.writeInt(isShow);
    }
}
