/*
 * Holds one evaluation, made up of overall, car, driver and service levels plus a time and comment
 * text, parsed from JSON by Gson and passed between components as a Parcelable. writeToParcel
 * writes the six fields in declaration order. The Parcel constructor, reached through CREATOR and
 * EvaluatesCreator, reads them back in that same order.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Evaluates implements Parcelable {

    /** 总体评价等级 */
    @Expose
    private int entiretyLevel;

    /** 车辆评级 */
    @Expose
    private int carLevel;

    /** 司机评级 */
    @Expose
    private int driverLevel;

    /** 服务评级 */
    @Expose
    private int serviceLevel;

    /** 评价时间 */
    @Expose
    private long evaluateTime;

    /** 评价内容 */
    @Expose
    private String comment;

    public Evaluates() {
    }

    /**
     * Must mirror writeToParcel: four ints, then a long, then a string. Any shift misreads all
     * later values.
     */
    public Evaluates(Parcel src) {
        entiretyLevel = src.readInt();
        carLevel = src.readInt();
        driverLevel = src.readInt();
        serviceLevel = src.readInt();
        evaluateTime = src.readLong();
        // Comes back null if a null comment was written.
        comment = src.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCarLevel() {
        return carLevel;
    }

    public String getComment() {
        return comment;
    }

    public int getDriverLevel() {
        return driverLevel;
    }

    public int getEntiretyLevel() {
        return entiretyLevel;
    }

    /**
     * Raw long as received; no unit conversion is done here.
     */
    public long getEvaluateTime() {
        return evaluateTime;
    }

    public int getServiceLevel() {
        return serviceLevel;
    }

    public void setCarLevel(int carLevel) {
        this.carLevel = carLevel;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDriverLevel(int driverLevel) {
        this.driverLevel = driverLevel;
    }

    public void setEntiretyLevel(int entiretyLevel) {
        this.entiretyLevel = entiretyLevel;
    }

    public void setEvaluateTime(long evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public void setServiceLevel(int serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    @Override
    public String toString() {
        return "Evaluates [entiretyLevel=" + entiretyLevel + ", carLevel=" + carLevel + ", driverLevel=" + driverLevel
                + ", serviceLevel=" + serviceLevel + ", evaluateTime=" + evaluateTime + ", comment=" + comment + "]";
    }

    /**
     * Layout used by the Parcel constructor; flags are ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entiretyLevel);
        dest.writeInt(carLevel);
        dest.writeInt(driverLevel);
        dest.writeInt(serviceLevel);
        dest.writeLong(evaluateTime);
        dest.writeString(comment);
    }
    /**
     * Looked up by Android under the name CREATOR when unparcelling; delegates to
     * EvaluatesCreator.
     */
    public static final Parcelable.Creator<Evaluates> CREATOR = new EvaluatesCreator();
}
