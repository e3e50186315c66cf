/*
 * Background task that looks up one coupon by the number passed as the first execute argument and
 * hands it to MyCouponActivity. doInBackground copies the Object varargs into a String array for
 * requestCoupon. onSuccess and onError cast the result and route it to showCoupon or handleError.
 * Both paths clear the activity's codeSubmitting flag.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class CouponDetailTask extends ContextNetTask {
    final MyCouponActivity activity;

    protected NetworkResponse<CouponInfo> requestCoupon(String... params)
    {
        // Only params[0] is sent as the coupon number.
        return CustomerApi.getInstance(activity).getCouponInfoByNum(params[0]);
    }

    public void handleError(int errorCode, CouponInfo couponinfo)
    {
        // -2 selects the network error toast; every other code gets the server error toast.
        if(errorCode == -2)
            ToastUtils.showToast(activity, R.string.net_error_net);
        else
            ToastUtils.showToast(activity, R.string.net_error_server_get);
        activity.codeSubmitting = false;
    }

    @Override
    public void onError(int errorCode, Object result)
    {
        handleError(errorCode, (CouponInfo)result);
    }

    public void showCoupon(CouponInfo couponinfo)
    {
        activity.codeSubmitting = false;
        activity.useCoupon(couponinfo);
    }

    @Override
    public void onSuccess(Object result)
    {
        showCoupon((CouponInfo)result);
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        // Arrays.copyOf with String[].class throws ArrayStoreException if any argument is not a
        // String.
        return requestCoupon(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    protected CouponDetailTask(MyCouponActivity mycouponactivity, TaskProgressCallback taskprogresscallback)
    {
        super(taskprogresscallback);
        activity = mycouponactivity;
    }
}
