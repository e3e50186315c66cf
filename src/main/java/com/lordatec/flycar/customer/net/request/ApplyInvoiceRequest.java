/*
 * Submits an InvoiceInfo as the JSON entity to the invoice-apply path under the personal session,
 * with Void as the reply type.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.model.InvoiceInfo;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class ApplyInvoiceRequest extends GsonRequest<Void> {

    private InvoiceInfo invoiceInfo;

    public ApplyInvoiceRequest(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    @Override
    protected Object getJsonEntity() {
        return invoiceInfo;
    }

    /**
     * Returns null as the result class, in line with the Void type argument, since no reply body
     * is modelled.
     */
    @Override
    protected Class<Void> getResultClass() {
        return null;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/invoice/apply.do";
    }
}
