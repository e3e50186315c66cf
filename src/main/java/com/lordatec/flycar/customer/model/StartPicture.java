/*
 * Holds the start-screen image settings sent by the server: the image URL, how long it is shown,
 * the time window it is valid in, and a flag on showing the original logo. @SerializedName maps
 * the short keys purl, timelen, stime, etime and iddisp. The class only stores values and does not
 * check that the start comes before the end.
 */
package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartPicture {

    /** 开始图图片的显示时长*/
    @Expose
    @SerializedName("timelen")
    private int continueTime;

    /** 开始图的结束时刻(单位为时间戳)*/
    @Expose
    @SerializedName("etime")
    private long endTime;

    /** 服务端返回的是否显示原版logo*/
    @Expose
    @SerializedName("iddisp")
    private int originalLogoDisplay;

    /** 开始图的开始时刻(单位为时间戳)*/
    @Expose
    @SerializedName("stime")
    private long startTime;

    /** 开始图的图片url*/
    @Expose
    @SerializedName("purl")
    private String url;

    public int getContinueTime() {
        return continueTime;
    }

    /**
     * startTime and endTime are primitive longs, so an absent key leaves 0.
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * An int flag from "iddisp"; callers compare its number rather than a boolean.
     */
    public int getOriginalLogoDisplay() {
        return originalLogoDisplay;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }

    public void setContinueTime(int continueTime) {
        this.continueTime = continueTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOriginalLogoDisplay(int originalLogoDisplay) {
        this.originalLogoDisplay = originalLogoDisplay;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
