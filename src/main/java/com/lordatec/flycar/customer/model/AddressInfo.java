/*
 * Holds a saved address on top of the RTGeoPoint coordinates: Gson fills the @Expose fields from
 * JSON, reading alias, name and detail from the addressAlias, addressName and addressDetail keys.
 * The object also travels between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the parent part first and then the address fields in one shared order, so
 * adding a field means editing both in step.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 地址信息
 */
public class AddressInfo extends RTGeoPoint {

    /**
     * Rebuilds addresses through the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<AddressInfo> CREATOR = new Parcelable.Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
    /**
     * addressId, isTop and enterFlag are boxed, so a value absent from the JSON stays null instead
     * of becoming zero.
     */
    @Expose
    private Long addressId;
    @Expose
    private int cityId;
    @Expose
    private String cityName;
    @Expose
    @SerializedName("addressAlias")
    private String alias;
    @Expose
    @SerializedName("addressName")
    private String name;
    @Expose
    @SerializedName("addressDetail")
    private String detail;
    @Expose
    private Integer isTop;
    @Expose
    private Integer enterFlag;

    /**
     * Sets only the coordinates; every address field stays null, and cityId stays zero, until a
     * setter fills it.
     */
    public AddressInfo(double lon, double lat) {
        super(lon, lat);
    }

    public AddressInfo(Parcel in) {
        super(in);
        // Boxed fields use readValue, which gives back null when null was written, while cityId is
        // read as a primitive int.
        addressId = (Long) in.readValue(Long.class.getClassLoader());
        cityId = in.readInt();
        cityName = in.readString();
        alias = in.readString();
        name = in.readString();
        detail = in.readString();
        isTop = (Integer) in.readValue(Integer.class.getClassLoader());
        enterFlag = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Long getAddressId() {
        return addressId;
    }

    public String getAlias() {
        return alias;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDetail() {
        return detail;
    }

    public Integer getEnterFlag() {
        return enterFlag;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public String getName() {
        return name;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEnterFlag(Integer enterFlag) {
        this.enterFlag = enterFlag;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AddressInfo{" +
                "addressId=" + addressId +
                ", cityId=" + cityId +
                ", cityName=" + cityName +
                ", alias='" + alias + '\'' +
                ", name='" + name + '\'' +
                ", detail='" + detail + '\'' +
                ", isTop=" + isTop +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent state goes first because the Parcel constructor calls super(in) before
        // reading the address fields; swapping this order would shift every later read.
        super.writeToParcel(dest, flags);

        dest.writeValue(addressId);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeString(alias);
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeValue(isTop);
        dest.writeValue(enterFlag);
    }
}
