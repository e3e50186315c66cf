/*
 * Holds a page of deal records read from the JSON key "dealList", together with the server's
 * totalCount and totalFee values.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.DealInfo;

import java.util.List;

public class GetDealListResult {
    @Expose
    @SerializedName("dealList")
    private List<DealInfo> dealInfoList;
    /**
     * This is the server's figure, not computed from dealInfoList, and it is 0 when the key is
     * absent.
     */
    @Expose
    private int totalCount;
    /**
     * Stored as a double, so any arithmetic on it is floating-point and can show rounding error;
     * for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    @Expose
    private double totalFee;

    public List<DealInfo> getDealInfoList() {
        return dealInfoList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setDealInfoList(List<DealInfo> dealInfoList) {
        this.dealInfoList = dealInfoList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    @Override
    public String toString() {
        return "GetDealListResult{" +
                "dealInfoList=" + dealInfoList +
                ", totalCount=" + totalCount +
                ", totalFee=" + totalFee +
                '}';
    }
}
