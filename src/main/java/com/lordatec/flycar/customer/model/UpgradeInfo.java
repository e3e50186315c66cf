/*
 * Carries the result of a version check: a numeric version code, a display version string, a
 * download URL and release notes. Gson reads these from the keys ver, vt, url and upDes, and the
 * object is passed between components as a Parcel. The TYPE_UPGRADE_* constants are outcome codes;
 * this class never sets or reads them. writeToParcel and the Parcel constructor move the four
 * fields in the same order.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpgradeInfo implements Parcelable {
    /** 可以升级 */
    public static final int TYPE_UPGRADE_SELECTABLE = 0x1;
    /** 最新版本,不用升级 */
    public static final int TYPE_UPGRADE_LATEST = 0x2;
    /** 强制升级 */
    public static final int TYPE_UPGRADE_FORCE = 0x4;
    /** 升级检查失败 */
    public static final int TYPE_UPGRADE_UNAVAILABLE = 0x71;

    /** 此字段是一个客户端的版本号，单位是int型 */
    @SerializedName("ver")
    @Expose
    private int versionCode = 1;

    /** 	该字段是客户端版本号，单位是字符串型 */
    @SerializedName("vt")
    @Expose
    private String version = null;

    /** APK更新地址 */
    @Expose
    private String url = null;

    /** 升级版本信息说明 */
    @Expose
    @SerializedName("upDes")
    private String describe = null;

    public String getDescribe() {
        return describe;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        // Prints version, url and describe only; versionCode is left out.
        return "UpgradeInfo{" +
                ", version='" + version + '\'' +
                ", url='" + url + '\'' +
                ", describe='" + describe + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order versionCode, version, url, describe must match the Parcel constructor below.
        dest.writeInt(this.versionCode);
        dest.writeString(this.version);
        dest.writeString(this.url);
        dest.writeString(this.describe);
    }

    public UpgradeInfo() {
    }

    /**
     * Reads back in the same order writeToParcel wrote; this overwrites the field initializers.
     */
    public UpgradeInfo(Parcel in) {
        this.versionCode = in.readInt();
        this.version = in.readString();
        this.url = in.readString();
        this.describe = in.readString();
    }

    /**
     * Parcelable requires this public static final CREATOR to rebuild instances and arrays.
     */
    public static final Creator<UpgradeInfo> CREATOR = new Creator<UpgradeInfo>() {
        public UpgradeInfo createFromParcel(Parcel source) {
            return new UpgradeInfo(source);
        }

        public UpgradeInfo[] newArray(int size) {
            return new UpgradeInfo[size];
        }
    };
}
