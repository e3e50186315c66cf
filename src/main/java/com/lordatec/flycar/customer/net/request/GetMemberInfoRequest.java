/*
 * Fetches the member's own data from /user/myData.do under the personal session; the request
 * declares no payload fields of its own.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

/**
 * 获取会员信息
 */
public class GetMemberInfoRequest extends GsonRequest<GetMemberInfoResult> {
    @Override
    protected Class<GetMemberInfoResult> getResultClass() {
        return GetMemberInfoResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/user/myData.do";
    }


}
