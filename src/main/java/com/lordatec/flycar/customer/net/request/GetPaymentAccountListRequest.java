/*
 * Requests the accounts available for a service type from /user/getAvailableAccountInf.do under
 * the personal session.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetPaymentAccountListRequest extends GsonRequest<GetPaymentAccountListResult> {

    /**
     * The type allows a null serviceTypeId, which is then left out of the JSON unless nulls are
     * serialized.
     */
    @Expose
    private Integer serviceTypeId;
    /**
     * Always sent as -1, since nothing changes it after construction.
     */
    @Expose
    private int pageSize = -1;

    public GetPaymentAccountListRequest(Integer serviceTypeId){
        this.serviceTypeId = serviceTypeId;
    }

    @Override
    protected Class<GetPaymentAccountListResult> getResultClass() {
        return GetPaymentAccountListResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/user/getAvailableAccountInf.do";
    }
}
