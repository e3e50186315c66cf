/*
 * Describes one usage kind with the same data as ServicePackage, but with a float startPrice, an
 * extra busiType field and a local position index. Its ten exposed fields come from JSON by field
 * name. They travel through a Parcel in a fixed order shared by writeToParcel and the
 * package-private Parcel constructor. position is neither exposed nor parcelled, so it is 0 after
 * either path. CREATOR rebuilds instances for the framework.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 代驾、包月等的使用种类
 * 
 */
public class UseType implements Parcelable {

    /**
     * A float holds about seven significant digits, so a price like 123456.78 becomes
     * 123456.78125.
     */
    @Expose private float startPrice;
    @Expose private int startTime;
    @Expose private int startMileage;
    @Expose private int orderSettleType;
    @Expose private int serviceType;
    @Expose private String serviceTypeName;
    @Expose private int businessId;
    @Expose private String businessName;
    @Expose private int busiType;
    @Expose private int isShow;

    /**
     * Not parcelled, so after a round trip it is 0 again, and a receiver that needs it must set it
     * again.
     */
    private int position = 0; // 该字段是本地使用

    public UseType() {

    }

    // Parcelable implements
    UseType(Parcel in) {
        // The reads mirror writeToParcel field for field. startPrice must stay readFloat on both
        // sides, or every later field is read from the wrong place.
        startPrice = in.readFloat();
        startTime = in.readInt();
        startMileage = in.readInt();
        orderSettleType = in.readInt();
        serviceType = in.readInt();
        serviceTypeName = in.readString();
        businessId = in.readInt();
        businessName = in.readString();
        busiType = in.readInt();
        isShow = in.readInt();
    }

    /**
     * The public static final CREATOR is how the framework finds the constructor above, which is
     * not public.
     */
    public static final Creator<UseType> CREATOR = new Creator<UseType>() {
        @Override
        public UseType createFromParcel(Parcel in) {
            return new UseType(in);
        }

        @Override
        public UseType[] newArray(int size) {
            return new UseType[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public int getBusiType() {
        return busiType;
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

    /**
     * A local index, 0 unless setPosition was called on this instance.
     */
    public int getPosition() {
        return position;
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

    public float getStartPrice() {
        return startPrice;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setBusiType(int busiType) {
        this.busiType = busiType;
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

    public void setPosition(int position) {
        this.position = position;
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

    public void setStartPrice(float startPrice) {
        this.startPrice = startPrice;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor. A new field must be added at
        // the same position in both, and position is left out on purpose.
        dest.writeFloat(startPrice);
        dest.writeInt(startTime);
        dest.writeInt(startMileage);
        dest.writeInt(orderSettleType);
        dest.writeInt(serviceType);
        dest.writeString(serviceTypeName);
        dest.writeInt(businessId);
        dest.writeString(businessName);
        dest.writeInt(busiType);
        dest.writeInt(isShow);
    }

}
