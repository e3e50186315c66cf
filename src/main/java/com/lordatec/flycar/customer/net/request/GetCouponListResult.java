/*
 * Holds one page of coupons read from a server response, with the server's total record count kept
 * beside the list for paging.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.CouponInfo;

import java.util.List;

public class GetCouponListResult {
    /**
     * Gson reads this list from the JSON key "coupons"; it stays null when the response has no
     * such key, so callers should check it before iterating.
     */
    @SerializedName("coupons")
    @Expose
    private List<CouponInfo> couponInfoList;
    /**
     * This is the server's count across all pages, not the size of couponInfoList, and it is 0
     * when the key is absent.
     */
    @Expose
    private int totalRecords;

    public List<CouponInfo> getCouponInfoList() {
        return couponInfoList;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setCouponInfoList(List<CouponInfo> couponInfoList) {
        this.couponInfoList = couponInfoList;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    @Override
    public String toString() {
        return "GetCouponListResult{" +
                "totalRecords=" + totalRecords +
                ", couponInfoList=" + couponInfoList +
                '}';
    }
}
