/*
 * Holds one points record parsed from JSON by Gson; it is not Parcelable and computes nothing. All
 * eight fields carry @Expose and use their own names as JSON keys, so a key such as integralNum
 * fills the field of the same name. Numeric codes (dealType, integralSrc, exchangeWay) sit beside
 * text names (integralSrcName, exchangeWayName) that arrive separately, and nothing here keeps
 * them in step. Missing keys leave ints at 0 and strings at null.
 */
package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;

public class IntegralInfo {

    /** 积分记录ID */
    @Expose
    private int id;

    /** 交易类型 */
    @Expose
    private int dealType;

    /** 积分来源 */
    @Expose
    private int integralSrc;

    /** 积分来源名称 */
    @Expose
    private String integralSrcName;

    /** 兑换方式 */
    @Expose
    private int exchangeWay;

    /** 兑换方式名称 */
    @Expose
    private String exchangeWayName;

    /** 积分数 */
    @Expose
    private int integralNum;

    /** 创建时间 */
    @Expose
    private long createTime;

    /**
     * 返回积分记录ID.
     */
    public int getId() {
        return id;
    }

    /**
     * 设置积分记录ID.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 获得积分记录类型.
     */
    public int getDealType() {
        return dealType;
    }

    /**
     * 设置积分记录类型.
     */
    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    /**
     * 获得积分来源.
     */
    public int getIntegralSrc() {
        return integralSrc;
    }

    /**
     * 设置积分来源.
     */
    public void setIntegralSrc(int integralSrc) {
        this.integralSrc = integralSrc;
    }

    /**
     * 获得积分来源名称.
     */
    public String getIntegralSrcName() {
        // Text counterpart of integralSrc, set independently of it; null when the JSON lacks the
        // key.
        return integralSrcName;
    }

    /**
     * 设置积分来源名称.
     */
    public void setIntegralSrcName(String integralSrcName) {
        this.integralSrcName = integralSrcName;
    }

    /**
     * 获得积分兑换方式.
     */
    public int getExchangeWay() {
        return exchangeWay;
    }

    /**
     * 设置积分兑换方式.
     */
    public void setExchangeWay(int exchangeWay) {
        this.exchangeWay = exchangeWay;
    }

    /**
     * 获得兑换方式名称.
     */
    public String getExchangeWayName() {
        return exchangeWayName;
    }

    /**
     * 设置兑换方式名称.
     */
    public void setExchangeWayName(String exchangeWayName) {
        this.exchangeWayName = exchangeWayName;
    }

    /**
     * 获得积分数目.
     */
    public int getIntegralNum() {
        // Returned as received; no sign or range is applied here.
        return integralNum;
    }

    /**
     * 设置积分数目.
     */
    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    /**
     * 获得记录创建时间.
     */
    public long getCreateTime() {
        // Raw long as received; no conversion to a date is done.
        return createTime;
    }

    /**
     * 设置记录创建时间.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Prints ids and numbers only; integralSrcName and exchangeWayName are left out.
        return "IntegralInfo [id="
        + id + ", dealType=" + dealType
        + ", integralSrc=" + integralSrc
        + ", exchangeWay=" + exchangeWay
        + ", integralNum=" + integralNum
        + ", createTime=" + createTime + "]";
    }

}
