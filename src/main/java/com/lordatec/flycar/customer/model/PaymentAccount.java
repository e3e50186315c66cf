/*
 * Holds one business payment account as read by Gson: balance, account and business identity, up
 * to three contact phones, a contract start and end, province and city ids, and category names.
 * Every field carries @Expose, so a Gson instance that handles only exposed fields still reads and
 * writes all of them. With no @SerializedName, each JSON key equals its field name. The getters
 * and setters pass values through unchanged with no checks, and toString lists every field for
 * logging.
 */
package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;

public class PaymentAccount {
    /**
     * A primitive double, so a payload without this key leaves 0.0, which looks the same as a real
     * zero balance.
     */
    @Expose private double balance;
    @Expose private String businessAccount;
    @Expose private String businessName;
    /**
     * Boxed Integer, like cityId and provinceId, so it stays null when the key is absent; unboxing
     * it into an int then throws NullPointerException.
     */
    @Expose private Integer businessId;
    @Expose private String businessPhone1;
    @Expose private String businessPhone2;
    @Expose private String businessPhone3;
    /**
     * Primitive long, like contractStartTime, so an absent key leaves 0 rather than null.
     */
    @Expose private long contractEndTime;
    @Expose private String detailAddress;
    @Expose private long contractStartTime;
    @Expose private Integer cityId;
    @Expose private Integer provinceId;
    @Expose private String natureName;
    @Expose private String industryName;

    public double getBalance() {
        return balance;
    }

    public String getBusinessAccount() {
        return businessAccount;
    }

    public Integer getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessPhone1() {
        return businessPhone1;
    }

    public String getBusinessPhone2() {
        return businessPhone2;
    }

    public String getBusinessPhone3() {
        return businessPhone3;
    }

    public Integer getCityId() {
        return cityId;
    }

    public long getContractEndTime() {
        return contractEndTime;
    }

    public long getContractStartTime() {
        return contractStartTime;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getNatureName() {
        return natureName;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBusinessAccount(String businessAccount) {
        this.businessAccount = businessAccount;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessPhone1(String businessPhone1) {
        this.businessPhone1 = businessPhone1;
    }

    public void setBusinessPhone2(String businessPhone2) {
        this.businessPhone2 = businessPhone2;
    }

    public void setBusinessPhone3(String businessPhone3) {
        this.businessPhone3 = businessPhone3;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setContractEndTime(long contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public void setContractStartTime(long contractStartTime) {
        this.contractStartTime = contractStartTime;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setNatureName(String natureName) {
        this.natureName = natureName;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    @Override
    public String toString() {
        // Balance is quoted like the string fields, e.g. balance='12.5', while the ids and
        // contract times are not; null strings print as 'null'.
        return "PaymentAccount{" +
                "businessId=" + businessId +
                ", businessName='" + businessName + '\'' +
                ", balance='" + balance + '\'' +
                ", businessAccount='" + businessAccount + '\'' +
                ", contractStartTime=" + contractStartTime +
                ", contractEndTime=" + contractEndTime +
                ", businessPhone1='" + businessPhone1 + '\'' +
                ", businessPhone2='" + businessPhone2 + '\'' +
                ", businessPhone3='" + businessPhone3 + '\'' +
                ", cityId=" + cityId +
                ", provinceId=" + provinceId +
                ", natureName='" + natureName + '\'' +
                ", industryName='" + industryName + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                '}';
    }
}
