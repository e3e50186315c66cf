/*
 * Carries one page of redeemed coupons read from JSON key "datas", together with totalRecords.
 * Callers can compare the two to tell whether more pages remain: for example, a third page of 10
 * items with totalRecords 25 is the last one.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.RedeemCoupon;

import java.util.List;

/**
 * 获取用户兑换的兑换券列表_服务器返回结果
 *
 */
public class GetRedeemCouponResult {
    @SerializedName("datas")
    @Expose
    private List<RedeemCoupon> redeemCouponList; // 兑换券对象List

    @Expose
    private int totalRecords; // 总记录数

    public List<RedeemCoupon> getRedeemCouponList() {
        return redeemCouponList;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setRedeemCouponList(List<RedeemCoupon> redeemCouponList) {
        this.redeemCouponList = redeemCouponList;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }


}
