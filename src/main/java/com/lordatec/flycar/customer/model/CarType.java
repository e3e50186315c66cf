/*
 * Describes a vehicle type: its id, name, passenger count, sub-type names and two picture URLs,
 * read from JSON by Gson and passed on as a Parcelable. Each picture exists in two forms. One is
 * the raw URL string from JSON; the other is an optional PictureInfo set by setter or Parcel.
 * getWebPic and getAppPic prefer the PictureInfo and otherwise wrap the URL. The Parcel
 * constructor and writeToParcel handle all eight fields in the same order.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * 车辆类型描述信息
 */
public class CarType implements Parcelable {

    @Expose
    @SerializedName("carTypeId")
    private int typeId;

    @Expose
    @SerializedName("carTypeName")
    private String typeName;

    @Expose
    private int passengerNum;

    @Expose
    private String[] subCarTypeName;

    @Expose
    @SerializedName("pictureUrlWeb")
    private String webPic;

    @Expose
    @SerializedName("pictureUrlApp")
    private String appPic;


    private PictureInfo webPictureInf;

    private PictureInfo appPictureInf;

    public CarType() {
    }

    public CarType(Parcel in) {
        typeId = in.readInt();
        typeName = in.readString();
        passengerNum = in.readInt();
        // createStringArray pairs with writeStringArray and gives back null when a null array was
        // written.
        subCarTypeName = in.createStringArray();
        webPic = in.readString();
        appPic = in.readString();
        // Either PictureInfo may have been written as null and so reads back as null, which keeps
        // the getters' fallback to the URL strings.
        webPictureInf = in.readParcelable(PictureInfo.class.getClassLoader());
        appPictureInf = in.readParcelable(PictureInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeId);
        dest.writeString(typeName);
        dest.writeInt(passengerNum);
        dest.writeStringArray(subCarTypeName);
        dest.writeString(webPic);
        dest.writeString(appPic);
        dest.writeParcelable(webPictureInf, flags);
        dest.writeParcelable(appPictureInf, flags);
    }

    public static final Creator<CarType> CREATOR = new Creator<CarType>() {
        @Override
        public CarType createFromParcel(Parcel in) {
            return new CarType(in);
        }

        @Override
        public CarType[] newArray(int size) {
            return new CarType[size];
        }
    };

    /**
     * When appPictureInf is null, each call builds a new PictureInfo from the appPic string and
     * does not store it. Two calls then return different objects, and changes to the result are
     * lost. Once appPictureInf is set, it is returned as is.
     */
    public PictureInfo getAppPic() {
        if (appPictureInf == null) {
            return new PictureInfo(appPic);
        } else {
            return appPictureInf;
        }
    }

    public PictureInfo getAppPictureInf() {
        return appPictureInf;
    }

    public int getPassengerNum() {
        return passengerNum;
    }

    public String[] getSubCarTypeName() {
        return subCarTypeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Uses the same fallback as getAppPic, with webPic and webPictureInf.
     */
    public PictureInfo getWebPic() {
        if (webPictureInf == null) {
            return new PictureInfo(webPic);
        } else {
            return webPictureInf;
        }
    }

    public PictureInfo getWebPictureInf() {
        return webPictureInf;
    }

    /**
     * Changes only the raw URL; if appPictureInf is already set, getAppPic keeps returning it and
     * ignores the new string.
     */
    public void setAppPic(String appPic) {
        this.appPic = appPic;
    }

    public void setAppPictureInf(PictureInfo appPictureInf) {
        this.appPictureInf = appPictureInf;
    }

    public void setPassengerNum(int passengerNum) {
        this.passengerNum = passengerNum;
    }

    public void setSubCarTypeName(String[] subCarTypeName) {
        this.subCarTypeName = subCarTypeName;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Like setAppPic, this has no effect on getWebPic while webPictureInf is set.
     */
    public void setWebPic(String webPic) {
        this.webPic = webPic;
    }

    public void setWebPictureInf(PictureInfo webPictureInf) {
        this.webPictureInf = webPictureInf;
    }

    @Override
    public String toString() {
        // subCarTypeName goes through Arrays.toString so the names print instead of the array's
        // identity; a null array prints "null".
        return "CarType{" +
                "typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", passengerNum=" + passengerNum +
                ", subCarTypeName=" + Arrays.toString(subCarTypeName) +
                ", webPic='" + webPic + '\'' +
                ", appPic='" + appPic + '\'' +
                ", webPictureInf=" + webPictureInf +
                ", appPictureInf=" + appPictureInf +
                '}';
    }
}
