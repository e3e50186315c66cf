/*
 * Holds one transaction record parsed from JSON by Gson; it is not Parcelable and does nothing
 * beyond field access. Fields marked @Expose map by their own names, except startPoi, which
 * @SerializedName fills from the JSON key startLocs. dealType and dealStatus are plain ints named
 * by the DEAL_TYPE_* and DEAL_STATUS_* constants at the end of the class. For example, dealType 3
 * equals DEAL_TYPE_CONSUME and dealStatus 2 equals DEAL_STATUS_FAILURE. No field is validated, so
 * any int the server sends is stored and returned unchanged.
 */
package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 交易记录Entity.
 */
public class DealInfo {

    /**
     *订单ID.
     */
    @Expose
    private long orderId;

    /**
     *订单出发点.
     */
    @Expose
    @SerializedName("startLocs")
    private Poi startPoi;

    /**
     *订单预约车型.
     */
    @Expose
    private int serviceTypeId;

    /**
     *订单业务类型.
     */
    @Expose
    private int busiType;

    /**
     *订单预约车型.
     */
    @Expose
    private String serviceTypeName;

    /**
     * 交易方式.
     */
    @Expose
    private int dealWay;

    /**
     * 交易方案提供方.
     */
    @Expose
    private int dealSrc;

    /**
     * 第三方支付渠道.
     */
    @Expose
    private int thirdDealChannel;

    /**
     * 交易记录ID.
     */
    @Expose
    private long businessId;

    /**
     * 交易讯息说明.
     */
    @Expose
    private String businessName;

    /**
     * 交易状态.
     */
    @Expose
    private int dealStatus;

    /**
     *交易类型.
     */
    @Expose
    private int dealType;

    /**
     * 交易时间.
     */
    @Expose
    private long dealTime;

    /**
     * 套餐类型.
     */
    @Expose
    private float quota;

    /** 订单预约车型 */
    public String getServiceTypeName() {
        // Filled independently of serviceTypeId; nothing in the class derives one from the other
        // or keeps them in step.
        return serviceTypeName;
    }

    /** 订单预约车型 */
    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    /** 业务类型 */
    public int getBusiType() {
        return busiType;
    }

    /** 业务类型 */
    public void setBusiType(int busiType) {
        this.busiType = busiType;
    }

    /** 交易记录ID */
    public long getBusinessId() {
        // Held as a long, so record ids beyond the int range are kept intact.
        return businessId;
    }

    /** 交易记录ID  */
    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    /** 交易讯息说明 */
    public String getBusinessName() {
        return businessName;
    }

    /** 交易讯息说明 */
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /** 交易状态 */
    public int getDealStatus() {
        // Compare with DEAL_STATUS_SUCCESS (1) or DEAL_STATUS_FAILURE (2). Any other value,
        // including the default 0 when the JSON omits the key, matches neither.
        return dealStatus;
    }

    /** 交易状态  */
    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    /** 交易类型 */
    public int getDealType() {
        // Compare with DEAL_TYPE_CHARGE (1), DEAL_TYPE_CONSUME (3) or DEAL_TYPE_WITHDRAW (5);
        // values outside these are returned as stored, with no check.
        return dealType;
    }

    /** 交易类型 */
    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    /** 交易时间 */
    public long getDealTime() {
        // Raw long exactly as sent in the JSON; no conversion to a date or time zone happens here.
        return dealTime;
    }

    /** 交易时间 */
    public void setDealTime(long dealTime) {
        this.dealTime = dealTime;
    }

    /** 套餐类型 */
    public float getQuota() {
        return quota;
    }

    /** 套餐类型 */
    public void setQuota(float quota) {
        this.quota = quota;
    }

    /** 订单ID */
    public long getOrderId() {
        return orderId;
    }

    /** 订单ID */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /** 订单出发点 */
    public Poi getStartPoi() {
        // Returns the nested Poi parsed from the startLocs key, or null when the JSON lacked that
        // key and setStartPoi was never called.
        return startPoi;
    }

    /** 订单出发点  */
    public void setStartPoi(Poi startPoi) {
        this.startPoi = startPoi;
    }

    /** 订单预约车型 */
    public int getServiceTypeId() {
        return serviceTypeId;
    }

    /** 订单预约车型 */
    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    /** 交易方式 */
    public int getDealWay() {
        return dealWay;
    }

    /** 交易方式  */
    public void setDealWay(int dealWay) {
        this.dealWay = dealWay;
    }

    /** 交易方案提供方  */
    public int getDealSrc() {
        return dealSrc;
    }

    /** 交易方案提供方 */
    public void setDealSrc(int dealSrc) {
        this.dealSrc = dealSrc;
    }

    /** 第三方支付渠道  */
    public int getThirdDealChannel() {
        // An int code like the other deal fields; it stays 0 when the JSON omits it.
        return thirdDealChannel;
    }

    /** 第三方支付渠道 */
    public void setThirdDealChannel(int thirdDealChannel) {
        this.thirdDealChannel = thirdDealChannel;
    }

    @Override
    public String toString() {
        // Prints all 14 fields; startPoi appears through its own toString, or as "null" when
        // absent.
        return "DealInfo [orderId=" + orderId + ", startPoi=" + startPoi
                + ", serviceTypeId=" + serviceTypeId + ", busiType=" + busiType
                + ", serviceTypeName=" + serviceTypeName + ", dealWay="
                + dealWay + ", dealSrc=" + dealSrc + ", thirdDealChannel="
                + thirdDealChannel + ", businessId=" + businessId
                + ", businessName=" + businessName + ", dealStatus="
                + dealStatus + ", dealType=" + dealType + ", dealTime="
                + dealTime + ", quota=" + quota + "]";
    }

    /** 交易类型：交易充值 */
    public static final int DEAL_TYPE_CHARGE = 1;

    /** 交易类型:  交易消费 */
    public static final int DEAL_TYPE_CONSUME = 3;

    /** 交易类型： 交易提现 */
    public static final int DEAL_TYPE_WITHDRAW = 5;

    /**  交易状态：交易成功 */
    public static final int DEAL_STATUS_SUCCESS = 1;

    /**  交易状态：交易失败 */
    public static final int DEAL_STATUS_FAILURE = 2;
}
