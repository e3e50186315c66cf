/*
 * Builds the personal-session request to /user/dealInfoList.do, which takes a GetDealListParam and
 * expects a GetDealListResult back.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetDealListRequest extends GsonRequest<GetDealListResult> {

    private GetDealListParam param;

    public GetDealListRequest(GetDealListParam param) {
        this.param = param;
    }

    /**
     * Returns param itself as the JSON entity, so the caller's param object supplies the fields
     * instead of this request; a null param is passed on unchanged.
     */
    @Override
    protected Object getJsonEntity() {
        return param;
    }

    @Override
    protected Class<GetDealListResult> getResultClass() {
        return GetDealListResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/user/dealInfoList.do";
    }
}
