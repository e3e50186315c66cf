/*
 * Background task that fetches the coupon list with the first GetCouponListParam argument and
 * shows it on MyCouponActivity. doInBackground converts the Object varargs to a typed array.
 * requestCouponList calls the API with the activity's base context. The result is then routed to
 * showCouponList by onSuccess, or to onCouponListResult by onError.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.request.GetCouponListParam;
import com.lordatec.flycar.customer.net.request.GetCouponListResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class CouponListTask extends ContextNetTask {
    final MyCouponActivity activity;

    protected NetworkResponse<GetCouponListResult> requestCouponList(GetCouponListParam... params)
    {
        // Only params[0] is used. Executing with no argument throws
        // ArrayIndexOutOfBoundsException.
        return CustomerApi.getInstance(activity.getBaseContext()).getCouponList(params[0]);
    }

    public void onCouponListResult(int errorCode, GetCouponListResult getcouponlistresult)
    {
    }

    @Override
    public void onError(int errorCode, Object result)
    {
        onCouponListResult(errorCode, (GetCouponListResult)result);
    }

    public void showCouponList(GetCouponListResult getcouponlistresult)
    {
        // A null result and an empty coupon list are treated alike: the empty layout gets the
        // coupon tips text and becomes the list's empty view, and showCoupons is not called.
        if(getcouponlistresult == null || CollectionUtil.isEmpty(getcouponlistresult.getCouponInfoList()))
        {
            activity.emptyLayout.setTipsText(R.string.my_coupon_empty_tips);
            activity.couponListView.setEmptyView(activity.emptyLayout);
            return;
        } else
        {
            activity.showCoupons(getcouponlistresult.getCouponInfoList());
            return;
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        showCouponList((GetCouponListResult)result);
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return requestCouponList(java.util.Arrays.copyOf(params, params.length, GetCouponListParam[].class));
    }

    protected CouponListTask(MyCouponActivity mycouponactivity, TaskProgressCallback taskprogresscallback)
    {
        super(taskprogresscallback);
        activity = mycouponactivity;
    }
}
