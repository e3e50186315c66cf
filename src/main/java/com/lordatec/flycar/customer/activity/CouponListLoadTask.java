/*
 * Loads one page of redeemable coupons for CouponExchangeActivity, using the activity's current
 * pageIndex and pageSize, and either shows the coupons or gives the list its empty view.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetRedeemCouponResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class CouponListLoadTask extends ContextNetTask<Void, GetRedeemCouponResult> {

    final CouponExchangeActivity activity;

    protected CouponListLoadTask(CouponExchangeActivity activity, TaskProgressCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetRedeemCouponResult> doInBackground(Void... values) {
        // pageIndex and pageSize are read on the background thread when the task runs, not when it
        // is created.
        return CustomerApi
                .getInstance(activity.getBaseContext())
                .getRedeemCoupon(activity.pageIndex, activity.pageSize);
    }

    @Override
    public void onError(int errorCode, GetRedeemCouponResult redeemCouponResult) {

    }

    @Override
    public void onSuccess(GetRedeemCouponResult result) {
        // A null result and an empty coupon list are handled alike: the list view gets emptyLayout
        // as its empty view and showCoupons is not called.
        if (result == null || CollectionUtil.isEmpty(result.getRedeemCouponList())) {
            activity.couponListView.setEmptyView(activity.emptyLayout);
        } else {
            activity.showCoupons(result.getRedeemCouponList());
        }
    }
}
