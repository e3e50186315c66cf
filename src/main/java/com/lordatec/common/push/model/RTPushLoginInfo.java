package com.lordatec.common.push.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the push logins send: the city (handshake cityId), the session token (sid) and the extra
 * text (reservedFlag).
 */
public class RTPushLoginInfo implements Parcelable {
    private int cityCode;
    private String token;
    private String extra;

    public RTPushLoginInfo() {
    }

    RTPushLoginInfo(Parcel source) {
        cityCode = source.readInt();
        token = source.readString();
        extra = source.readString();
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getCityId() {
        return cityCode;
    }

    public String getSid() {
        return token;
    }

    public String getReservedFlag() {
        return extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cityCode);
        dest.writeString(token);
        dest.writeString(extra);
    }

    public static final Parcelable.Creator<RTPushLoginInfo> CREATOR = new RTPushLoginInfoCreator();
}
