/*
 * Requests one page of the member's order history from /serve/member/orderHistoryList.do under the
 * personal session.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetHistoryOrderListRequest extends GsonRequest<GetHistoryOrderListResult> {

    /**
     * Both paging fields are primitives, so both are always written, including any 0 a caller
     * passes.
     */
    @Expose
    private int pageSize;
    @Expose
    private int pageNum;

    /**
     * The arguments come as pageSize first and pageNum second, the reverse of the order
     * GetOrderRecordRequest takes.
     */
    public GetHistoryOrderListRequest(int pageSize, int pageNum) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    @Override
    protected Class<GetHistoryOrderListResult> getResultClass() {
        return GetHistoryOrderListResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/serve/member/orderHistoryList.do";
    }


}
