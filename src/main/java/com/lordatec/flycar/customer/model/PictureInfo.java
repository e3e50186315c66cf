/*
 * Holds the big, middle and small URLs of one picture. It can be filled by Gson from the keys big,
 * middle and small, by the JSON-string constructor, or from an Android Parcel. The Parcel
 * constructor reads the three strings in the order writeToParcel writes them, and CREATOR lets the
 * framework rebuild instances and arrays from that stream.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片信息
 *
 */
public class PictureInfo implements Parcelable {
    @Expose
    @SerializedName("big")
    private String bigUrl;

    @Expose
    @SerializedName("middle")
    private String middleUrl;

    @Expose
    @SerializedName("small")
    private String smallUrl;

    public PictureInfo() {
    }

    /**
     * The read order middle, big, small must match writeToParcel; reordering either side swaps
     * URLs between sizes.
     */
    public PictureInfo(Parcel parcel) {
        middleUrl = parcel.readString();
        bigUrl = parcel.readString();
        smallUrl = parcel.readString();
    }

    /**
     * Missing keys become empty strings rather than null, e.g. {"big":"b"} gives bigUrl "b" and
     * the other two "". If the text is not a JSON object, the exception is printed and all three
     * fields stay null.
     */
    public PictureInfo(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            middleUrl = jsonObject.optString("middle", "");
            bigUrl = jsonObject.optString("big", "");
            smallUrl = jsonObject.optString("small", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public String getMiddleUrl() {
        return middleUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public void setMiddleUrl(String middleUrl) {
        this.middleUrl = middleUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    @Override
    public String toString() {
        return "PictureInfo{" +
                "middleUrl='" + middleUrl + '\'' +
                ", bigUrl='" + bigUrl + '\'' +
                ", smallUrl='" + smallUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor; a new field must be added at the
        // same position in both.
        dest.writeString(middleUrl);
        dest.writeString(bigUrl);
        dest.writeString(smallUrl);
    }

    public static final Creator<PictureInfo> CREATOR = new Creator<PictureInfo>() {
        @Override
        public PictureInfo createFromParcel(Parcel source) {
            return new PictureInfo(source);
        }

        @Override
        public PictureInfo[] newArray(int size) {
            return new PictureInfo[size];
        }
    };
}
