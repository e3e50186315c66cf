/*
 * Holds a page of integral records read from the JSON key "datas", plus the server's total record
 * count for paging.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.IntegralInfo;

import java.util.List;

public class GetIntegralInfoResult {
    @Expose
    @SerializedName("datas")
    private List<IntegralInfo> integralInfoList;

    /**
     * This is the total across all pages, so comparing it with the pages already fetched shows
     * whether more remain; for example, 25 records in pages of 10 need three pages.
     */
    @Expose
    private int totalRecords;

    /**
     * Returns the integral list.
     */
    public List<IntegralInfo> getIntegralInfoList() {
        return integralInfoList;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setIntegralInfoList(List<IntegralInfo> integralInfoList) {
        this.integralInfoList = integralInfoList;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

}
