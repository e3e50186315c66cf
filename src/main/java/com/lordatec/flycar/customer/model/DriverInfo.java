/*
 * Holds a driver's profile parsed from JSON by Gson and passes it between Android components as a
 * Parcelable. @SerializedName maps the keys driverName, driverNo, driverLanguage, driverPic and
 * driverTel onto shorter field names, while the other fields use their own names. writeToParcel
 * and the Parcel constructor, reached through CREATOR and DriverInfoCreator, handle all eleven
 * fields in the same order, so the two must change together.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class DriverInfo implements Parcelable {

    /** 司机ID */
    @Expose
    private int driverId;

    /** 司机姓名 */
    @Expose
    @SerializedName("driverName")
    private String name;

    /** 工号 */
    @Expose
    @SerializedName("driverNo")
    private String jobNum;

    /** 司机星级 */
    @Expose
    private int starLevel;

    /** 语言能力 */
    @Expose
    @SerializedName("driverLanguage")
    private String[] language;

    /** 司机个人简介 */
    @Expose
    private String personalBrief;

    /** 照片地址（driverPic） */
    @Expose
    @SerializedName("driverPic")
    private String pic;

    /** 司机电话 */
    @Expose
    @SerializedName("driverTel")
    private String phone;

    /** 固定司机电话 */
    @Expose
    private String driverPhone;

    /** 意向状态 */
    @Expose
    private int wordStatus;

    /** 服务状态 */
    @Expose
    private int serviceStatus;

    /**
     * No-argument constructor for manual building; Gson also uses it before filling fields.
     */
    public DriverInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Parcel data carries no field names, so
     * reordering on one side misassigns every later value.
     */
    public DriverInfo(Parcel src) {
        driverId = src.readInt();
        name = src.readString();
        jobNum = src.readString();
        starLevel = src.readInt();
        // createStringArray returns null when a null array was written, so a driver without
        // languages stays null rather than becoming empty.
        language = src.createStringArray();
        personalBrief = src.readString();
        pic = src.readString();
        phone = src.readString();
        driverPhone = src.readString();
        wordStatus = src.readInt();
        serviceStatus = src.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDriverId() {
        return driverId;
    }

    /**
     * Comes from the JSON key driverPhone, while getPhone returns the value of the driverTel key;
     * the two are separate fields.
     */
    public String getDriverPhone() {
        return driverPhone;
    }

    public String getJobNum() {
        return jobNum;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getPersonalBrief() {
        return personalBrief;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getWordStatus() {
        return wordStatus;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public void setLanguage(String[] language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonalBrief(String personalBrief) {
        this.personalBrief = personalBrief;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setWordStatus(int wordStatus) {
        this.wordStatus = wordStatus;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the language entries instead of an array identity hash.
        return "DriverInfo [driverId=" + driverId + ", name=" + name + ", jobNum=" + jobNum + ", starLevel="
                + starLevel + ", language=" + Arrays.toString(language) + ", personalBrief=" + personalBrief + ", pic="
                + pic + ", phone=" + phone + ", driverPhone=" + driverPhone + ", wordStatus=" + wordStatus
                + ", serviceStatus=" + serviceStatus + "]";
    }

    /**
     * Field order here defines the Parcel layout that the Parcel constructor depends on; flags are
     * ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(driverId);
        dest.writeString(name);
        dest.writeString(jobNum);
        dest.writeInt(starLevel);
        // writeStringArray writes the length (or a null marker) before the strings, which
        // createStringArray reads back.
        dest.writeStringArray(language);
        dest.writeString(personalBrief);
        dest.writeString(pic);
        dest.writeString(phone);
        dest.writeString(driverPhone);
        dest.writeInt(wordStatus);
        dest.writeInt(serviceStatus);
    }

    /**
     * Public static field named CREATOR that Android looks up when unparcelling; it delegates to
     * DriverInfoCreator.
     */
    public static final Parcelable.Creator<DriverInfo> CREATOR = new DriverInfoCreator();
}
