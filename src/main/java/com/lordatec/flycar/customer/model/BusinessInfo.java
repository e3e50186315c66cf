/*
 * Holds one business's details as read by Gson from JSON and passed between Android components as
 * a Parcelable. Gson fills the @Expose fields and reads the logo URL from the JSON name
 * logoPicUrl. isPreBook, businessPoi and targetPoi carry no @Expose, so they are set only through
 * setters or a Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and CREATOR connects that constructor to the Android framework. Identity rests on
 * businessId alone, so instances from different sources match by id.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusinessInfo implements Parcelable {

    @Expose
    private String businessName;
    /**
     * businessId is boxed and may be null; equals, hashCode and the Parcel round trip all allow
     * for that.
     */
    @Expose
    private Integer businessId;
    @Expose
    private String businessAddress;
    /**
     * Latitude and longitude are primitives, so JSON that lacks them leaves 0.0 rather than null.
     */
    @Expose
    private double businessLatitude;
    @Expose
    private double businessLongitude;
    @Expose
    @SerializedName("logoPicUrl")
    private String businessLogoUrl;
    /**
     * 是否支持手机为乘客找车，默认为2
     */
    @Expose
    private int isMatchCar = 2;

    /**
     * 业务类型
     * {@link BusinessType}
     */
    @Expose
    private List<BusinessType> busiTypes;

    /**
     * 是否支持最后结算金额，默认为2
     */
    @Expose
    private int isLastSettleAccount = 2;

    /**
     * 是否支持预约 true-是 false-否
     */
    private boolean isPreBook = true;

    /**
     * 商家点位置
     */
    private Poi businessPoi;

    private Poi targetPoi;

    /**
     * Keeps the field defaults: 2 for isMatchCar and isLastSettleAccount, and true for isPreBook.
     * Gson builds objects through a no-arg constructor when one exists, so these defaults survive
     * when the JSON omits those fields.
     */
    public BusinessInfo(){
        
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping any two reads shifts
     * every later value. It is package-private because CREATOR is its caller.
     */
    BusinessInfo(Parcel in) {
        businessName = in.readString();
        // readValue pairs with writeValue, so a null businessId comes back as null instead of 0.
        businessId = (Integer) in.readValue(Integer.class.getClassLoader());
        businessAddress = in.readString();
        businessLatitude = in.readDouble();
        businessLongitude = in.readDouble();
        businessLogoUrl = in.readString();
        isMatchCar = in.readInt();
        // readList appends into an existing list, so a fresh ArrayList is created first; a null
        // list written by writeList comes back empty, not null.
        busiTypes = new ArrayList<>();
        in.readList(busiTypes, BusinessType.class.getClassLoader());
        isLastSettleAccount = in.readInt();
        // The boolean travels as 1 or 0, and any positive value reads back as true.
        isPreBook = in.readInt() > 0;
        businessPoi = in.readParcelable(Poi.class.getClassLoader());
        targetPoi = in.readParcelable(Poi.class.getClassLoader());

    }

    /**
     * Fills only name and id; the other fields keep their defaults or stay null.
     */
    public BusinessInfo(String name, Integer id) {
        businessName = name;
        businessId = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BusinessInfo that = (BusinessInfo) o;

        // Two instances are equal when their ids are both null or are equal Integers; name,
        // coordinates and every other field are ignored.
        if (businessId != null ? !businessId.equals(that.businessId) : that.businessId != null) return false;

        return true;
    }

    /**
     * 获取商家支持的业务类型（按类型排序） {@link BusinessType}
     */
    public List<BusinessType> getBusiTypes() {
        // Sorts the stored list in place using BusinessType.compareTo and returns that same list
        // object, so the list passed to setBusiTypes is reordered too. A null list is returned as
        // null.
        if (busiTypes != null) {
            Collections.sort(busiTypes);
        }
        return busiTypes;
    }

    /**
     * 商家地址
     */
    public String getBusinessAddress() {
        return businessAddress;
    }

    /**
     * 商家ID
     */
    public Integer getBusinessId() {
        return businessId;
    }

    public double getBusinessLatitude() {
        return businessLatitude;
    }

    public String getBusinessLogoUrl() {
        return businessLogoUrl;
    }

    public double getBusinessLongitude() {
        return businessLongitude;
    }

    public String getBusinessName() {
        return businessName;
    }

    public Poi getBusinessPoi() {
        return businessPoi;
    }

    /**
     * 是否支持最后结算
     */
    public int getIsLastSettleAccount() {
        return isLastSettleAccount;
    }

    /**
     * 是否支持手机为乘客找车
     */
    public int getIsMatchCar() {
        return isMatchCar;
    }

    public Poi getTargetPoi() {
        return targetPoi;
    }

    @Override
    public int hashCode() {
        // Uses only businessId, to match equals; for example, id 5 gives 31 * 1 + 5 = 36, and a
        // null id gives 31.
        int calBusinessId = businessId != null ? businessId.intValue() : 0;
        int prime = 31;
        int result = 1;

        result = prime * result + calBusinessId;
        return result;
    }

    /**
     * 是否支持预约 true-是 false-否
     */
    public boolean isPreBook() {
        return isPreBook;
    }

    /**
     * Stores the reference as given; sorting happens later, on each getBusiTypes call.
     */
    public void setBusiTypes(List<BusinessType> businessType) {
        busiTypes = businessType;
    }

    /**
     * 商家地址
     */
    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    /**
     * 商家ID
     */
    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public void setBusinessLatitude(double businessLatitude) {
        this.businessLatitude = businessLatitude;
    }

    public void setBusinessLogoUrl(String businessLogoUrl) {
        this.businessLogoUrl = businessLogoUrl;
    }

    public void setBusinessLongitude(double businessLongitude) {
        this.businessLongitude = businessLongitude;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessPoi(Poi businessPoi) {
        this.businessPoi = businessPoi;
    }

    public void setIsLastSettleAccount(int isLastSettleAccount) {
        this.isLastSettleAccount = isLastSettleAccount;
    }

    public void setIsMatchCar(int isMatchCar) {
        this.isMatchCar = isMatchCar;
    }

    public void setPreBook(boolean isPreBook) {
        this.isPreBook = isPreBook;
    }

    public void setTargetPoi(Poi targetPoi) {
        this.targetPoi = targetPoi;
    }

    @Override
    public String toString() {
        return "BusinessInfo [businessName=" + businessName + ", businessId=" + businessId + ", businessAddress="
                + businessAddress + ", businessLatitude=" + businessLatitude + ", businessLongitude="
                + businessLongitude + ", businessLogoUrl=" + businessLogoUrl + ", isMatchCar=" + isMatchCar
                + ", busiTypes=" + busiTypes + ", isLastSettleAccount=" + isLastSettleAccount + ", isPreBook="
                + isPreBook + ", businessPoi=" + businessPoi + ", targetPoi=" + targetPoi + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(businessName);
        // writeValue tags the value's type, which lets a null Integer survive the trip; readValue
        // in the Parcel constructor reverses it.
        parcel.writeValue(businessId);
        parcel.writeString(businessAddress);
        parcel.writeDouble(businessLatitude);
        parcel.writeDouble(businessLongitude);
        parcel.writeString(businessLogoUrl);
        parcel.writeInt(isMatchCar);
        parcel.writeList(busiTypes);
        parcel.writeInt(isLastSettleAccount);
        parcel.writeInt(isPreBook ? 1 : 0);
        // The flags are passed on to both nested Poi objects, and either may be null.
        parcel.writeParcelable(businessPoi, i);
        parcel.writeParcelable(targetPoi, i);
    }

    /**
     * Used by the framework to rebuild instances from a Parcel; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<BusinessInfo> CREATOR = new Creator<BusinessInfo>() {
        @Override
        public BusinessInfo createFromParcel(Parcel in) {
            return new BusinessInfo(in);
        }

        @Override
        public BusinessInfo[] newArray(int size) {
            return new BusinessInfo[size];
        }
    };

}
