/*
 * Carries the paging and filter fields for a deal-list query. GetDealListRequest returns an
 * instance of this class as its JSON entity, so the JSON keys come from these fields rather than
 * from the request class.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDealListParam {
    /**
     * pageNum and pageSize are boxed, so they stay null until set, and Gson leaves null fields out
     * of its output unless serializeNulls is enabled.
     */
    @Expose
    private Integer pageNum;
    @Expose
    private Integer pageSize;
    /**
     * startTime is written under "stime" and endTime under "etime"; as primitives, both are 0
     * until set.
     */
    @Expose
    @SerializedName("stime")
    private long startTime;
    @Expose
    @SerializedName("etime")
    private long endTime;
    /**
     * Starts at -1 rather than 0, and because it is an int it is always written, so the value is
     * -1 whenever setBusinessId is never called.
     */
    @Expose
    private int businessId = -1;

    public int getBusinessId() {
        return businessId;
    }

    public long getEndTime() {
        return endTime;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

}
