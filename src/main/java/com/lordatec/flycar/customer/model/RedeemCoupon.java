/*
 * Describes one coupon that can be redeemed with points, as read by Gson from the server. It holds
 * the id, name, face amount, remaining count, points cost, description, applicant type, coupon
 * type details, and the service types and car types the coupon applies to. Most fields map server
 * keys through @SerializedName, e.g. couponDeno to amount and integralSize to spendIntegral.
 * applyUser, serviceType, serviceTypeId and carTypeId use their own field names as keys. There is
 * no logic: the getters and setters store and return the same list and array references, so a
 * caller that changes them changes this object.
 */
package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.resource.model.ServiceType;

import java.util.List;

public class RedeemCoupon {
    /** 抵用券ID */
    @Expose
    @SerializedName("couponTypeNameId")
    private long id;
    /** 抵用券名称 */
    @Expose
    @SerializedName("couponName")
    private String name;
    /** 是否允许兑换抵用券 */
    @Expose
    @SerializedName("isSupportRedeem")
    private int isSupportRedeem;
    /** 抵用券面额 */
    @Expose
    @SerializedName("couponDeno")
    private double amount;
    /** 剩余可兑换次数 */
    @Expose
    @SerializedName("couponCount")
    private int remainsCount;
    /** 兑换所需积分 */
    @Expose
    @SerializedName("integralSize")
    private int spendIntegral;
    /** 备注描述 */
    @Expose
    @SerializedName("couponDesc")
    private String desc;
    /** 申请用户类型 */
    @Expose private int applyUser;
    /** 抵用券类型 */
    @Expose
    @SerializedName("couponType")
    private int type;
    /** 抵用券类型名称 */
    @Expose
    @SerializedName("couponTypeName")
    private String typeName;
    /** 抵用券类型编号 */
    @Expose
    @SerializedName("couponTypeNum")
    private String typeNum;
    /** 业务类型 */
    @Expose private List<ServiceType> serviceType;
    /** 业务类型ID */
    @Expose
    private int[] serviceTypeId;
    /** 车型 */
    @Expose private int[] carTypeId;

    /**
     * A double from couponDeno; 0.0 when the key is absent.
     */
    public double getAmount() {
        return amount;
    }

    public int getApplyUser() {
        return applyUser;
    }

    /**
     * Returns the stored array itself, not a copy, or null if the server sent no carTypeId.
     */
    public int[] getCarTypeId() {
        return carTypeId;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Filled from couponTypeNameId; 0 when absent, since the field is a primitive long.
     */
    public long getId() {
        return id;
    }

    /**
     * An int flag from isSupportRedeem, not a boolean, so callers compare it to a numeric value.
     */
    public int getIsSupportRedeem() {
        return isSupportRedeem;
    }

    public String getName() {
        return name;
    }

    /**
     * From couponCount; 0 when absent, which cannot be told apart from a coupon with none left.
     */
    public int getRemainsCount() {
        return remainsCount;
    }

    /**
     * The stored list itself, or null when absent; its elements are built by Gson as ServiceType
     * objects.
     */
    public List<ServiceType> getServiceType() {
        return serviceType;
    }

    /**
     * Like getCarTypeId, this returns the live array or null.
     */
    public int[] getServiceTypeId() {
        return serviceTypeId;
    }

    public int getSpendIntegral() {
        return spendIntegral;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeNum() {
        return typeNum;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApplyUser(int applyUser) {
        this.applyUser = applyUser;
    }

    public void setCarTypeId(int[] carTypeId) {
        this.carTypeId = carTypeId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsSupportRedeem(int isSupportRedeem) {
        this.isSupportRedeem = isSupportRedeem;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemainsCount(int remainsCount) {
        this.remainsCount = remainsCount;
    }

    public void setServiceType(List<ServiceType> serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeId(int[] serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setSpendIntegral(int spendIntegral) {
        this.spendIntegral = spendIntegral;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeNum(String typeNum) {
        this.typeNum = typeNum;
    }
}
