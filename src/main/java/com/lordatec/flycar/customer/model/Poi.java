/*
 * Extends RTGeoPoint with a place title, address, province and city codes, an alias and a top
 * flag, plus two flags kept only in memory. Gson sees just title and address, which are the only
 * @Expose fields. Parceling writes the parent's data first and then this class's fields in a fixed
 * order. isLoading and isEnable are not parcelled, so they come back false after a round trip.
 * verify tells whether a Poi has the fields needed to use it.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.common.util.StringUtil;

/**
 * POI信息
 *
 */
public class Poi extends RTGeoPoint {
    /**
     * The names cross over: the JSON key "address" fills title, and "addressDetail" fills address.
     */
    @Expose
    @SerializedName("address")
    private String title;

    @Expose
    @SerializedName("addressDetail")
    private String address;

    private int provinceCode;

    private int cityCode;

    private String aliasName;

    /**
     * Boxed so that it can be null; writeValue and readValue carry that null through a Parcel.
     */
    private Integer isTop;

    /** 是否正在加载数据 */
    private boolean isLoading = false;

    private boolean isEnable = false;

    public Poi(double latitude, double longitude) {
        super(latitude, longitude);
    }

    /**
     * super(parcel) must consume exactly what super.writeToParcel wrote, because this class's
     * fields follow in the same stream.
     */
    public Poi(Parcel parcel) {
        super(parcel);
        title = parcel.readString();
        address = parcel.readString();
        provinceCode = parcel.readInt();
        cityCode = parcel.readInt();
        aliasName = parcel.readString();
        // readValue with Integer's class loader returns the boxed value, or null if null was
        // written.
        isTop = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }

    public String getAddress() {
        return address;
    }

    public String getAliasName() {
        return aliasName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Poi [title=" + title + ", address=" + address + ", provinceCode=" + provinceCode + ", cityCode="
                + cityCode + ", aliasName=" + aliasName + "]";
    }

    /**
     * 校验Poi信息的完整性
     */
    public boolean verify() {
        // True only when title and address are non-empty and cityCode is nonzero. provinceCode and
        // the coordinates are not checked; e.g. title "A", address "B", cityCode 0 gives false.
        boolean ret = !StringUtil.isEmpty(title);
        ret = ret && !StringUtil.isEmpty(address);
        ret = ret && cityCode != 0;
        return ret;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first, matching the Parcel constructor's call to super(parcel)
        // before its own reads.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeInt(provinceCode);
        dest.writeInt(cityCode);
        dest.writeString(aliasName);
        dest.writeValue(isTop);
    }

    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel source) {
            return new Poi(source);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };
}
