/*
 * Describes a bank by name, code and two picture URLs, filled by Gson from the JSON keys named in
 * @SerializedName and passed between Android components as a Parcelable. writeToParcel writes the
 * four strings in the order the Parcel constructor reads them (name, code, app URL, web URL), and
 * that order must stay matched.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankInfo implements Parcelable {

    public static final Parcelable.Creator<BankInfo> CREATOR = new Parcelable.Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
    @Expose
    @SerializedName("bankName")
    private String name;
    @Expose
    @SerializedName("bankCode")
    private String code;
    @Expose
    @SerializedName("bankUrlApp")
    private String appPictureUrl;
    @Expose
    @SerializedName("bamkUrlWeb")
    private String webPictureUrl;

    /**
     * Leaves all four strings null, for Gson or for callers that fill the object through setters.
     */
    public BankInfo() {
    }

    public BankInfo(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.appPictureUrl = in.readString();
        this.webPictureUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public String getAppPictureUrl() {
        return appPictureUrl;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getWebPictureUrl() {
        return webPictureUrl;
    }

    public void setAppPictureUrl(String appPictureUrl) {
        this.appPictureUrl = appPictureUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWebPictureUrl(String webPictureUrl) {
        this.webPictureUrl = webPictureUrl;
    }

    @Override
    public String toString() {
        return "BankInfo{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", appPictureUrl='" + appPictureUrl + '\'' +
                ", webPictureUrl='" + webPictureUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.appPictureUrl);
        dest.writeString(this.webPictureUrl);
    }
}
