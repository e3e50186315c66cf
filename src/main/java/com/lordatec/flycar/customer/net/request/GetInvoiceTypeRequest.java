/*
 * Requests the invoice content types from /getContentResources.do under the enterprise session,
 * not the personal session most requests here use.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetInvoiceTypeRequest extends GsonRequest<GetInvoiceTypeResult> {

    /**
     * Always sent as 0, since no constructor or setter changes it.
     */
    @Expose
    private int inConTypeVer = 0;

    @Override
    protected Class<GetInvoiceTypeResult> getResultClass() {
        return GetInvoiceTypeResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Enterprise;
    }

    @Override
    public String getUrl() {
        return "/getContentResources.do";
    }
}
