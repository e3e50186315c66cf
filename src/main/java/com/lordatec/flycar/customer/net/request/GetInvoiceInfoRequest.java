/*
 * Requests one page of invoice records from /invoice/findInvoiceRecord.do under the personal
 * session, passing the invoiceStatus and timeOrder values through unchanged.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetInvoiceInfoRequest extends GsonRequest<GetInvoiceInfoResult> {

    //分页信息
    @Expose
    private int pageNum;
    @Expose
    private int pageSize;

    /**
     * invoiceStatus and timeOrder are primitive ints, so both are always written; this class does
     * not check their allowed values.
     */
    @Expose
    private int invoiceStatus;
    @Expose
    private int timeOrder;

    /**
     * The arguments come in the order pageNum, pageSize, invoiceStatus, timeOrder; all four are
     * plain ints, so mixing them up still compiles.
     */
    public GetInvoiceInfoRequest(int pageNum,int pageSize, int invoiceStatus,int timeOrder){
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.invoiceStatus = invoiceStatus;
        this.timeOrder = timeOrder;
    }

    @Override
    protected Class<GetInvoiceInfoResult> getResultClass() {
        return GetInvoiceInfoResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/invoice/findInvoiceRecord.do";

    }
}
