/*
 * Requests one page of the member's integral records from /user/myIntegral.do under the personal
 * session, passing dealType through as a filter value.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetIntegralInfoRequest extends GsonRequest<GetIntegralInfoResult> {

    //分页信息
    @Expose
    private int pageNum;
    @Expose
    private int pageSize;

    /**
     * Sent as given; this class does no range check on this value or on the paging values.
     */
    @Expose
    private int dealType;

    /**
     * The arguments come in the order pageNum, pageSize, dealType; all three are plain ints, so
     * swapping them still compiles.
     */
    public GetIntegralInfoRequest(int pageNum,int pageSize, int dealType){
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.dealType = dealType;
    }

    @Override
    protected Class<GetIntegralInfoResult> getResultClass() {
        return GetIntegralInfoResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/user/myIntegral.do";
    }


}
