/*
 * Builds a paged request for the user's redeemed coupons. pageNum and pageSize are sent under
 * their own names in a personal session to "/user/getRedeemCouponList.do", and the reply becomes
 * GetRedeemCouponResult.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.SessionType;
import com.lordatec.flycar.customer.net.GsonRequest;

/**
 * 获取用户兑换的兑换券列表
 *
 */
public class GetRedeemCouponRequest extends GsonRequest<GetRedeemCouponResult> {
    @Expose
    private int pageNum; // | 第几页 Int

    @Expose
    private int pageSize; // | 一次几条 Int


    /**
     * Both values go to the server unchecked. Nothing here sets a lower bound or a default, so
     * zero or negative values are sent as given.
     */
    public GetRedeemCouponRequest(int pageNum, int pageSize) {
        super();
        this.pageNum = pageNum;
        this.pageSize = pageSize;

    }

    @Override
    protected Class<GetRedeemCouponResult> getResultClass() {
        return GetRedeemCouponResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }

    @Override
    public String getUrl() {
        return "/user/getRedeemCouponList.do";
    }
}
