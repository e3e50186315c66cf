/*
 * Redeems one coupon for points on the server, then updates CouponExchangeActivity and the stored
 * member info and reports the outcome in a dialog or a toast. The coupon id is fixed at
 * construction and used both for the request and to lower the adapter's remaining count.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.TakingCouponResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

class CouponTakeTask extends ContextNetTask<Void, TakingCouponResult> {

    final CouponExchangeActivity activity;

    private long couponId;

    protected CouponTakeTask(CouponExchangeActivity activity, TaskProgressCallback callback,
                             long couponId) {
        super(callback);
        this.activity = activity;
        this.couponId = couponId;
    }

    @Override
    protected NetworkResponse<TakingCouponResult> doInBackground(Void... values) {
        return CustomerApi
                .getInstance(activity.getBaseContext()).takeCoupon(couponId);
    }

    @Override
    public void onError(int errorCode, TakingCouponResult result) {
        int errorTip;
        // Known codes pick a specific message: -2 the network error text, 27 the not-enough text,
        // 601 the no-coupon text; any other code gets the generic exchange error.
        switch (errorCode) {
            case -2:
                errorTip = R.string.net_error_net;
                break;
            case 27:
                errorTip = R.string.coupon_exchange_not_enough;
                break;
            case 601:
                errorTip = R.string.coupon_exchange_no_coupon;
                break;
            default:
                errorTip = R.string.coupon_exchange_error;
        }
        ToastUtils.showToast(activity, errorTip);
    }

    @Override
    public void onSuccess(TakingCouponResult result) {
        // The local balance drops by the cost the server returns, so showIntegral shows the new
        // value without a reload; e.g. 500 points and a cost of 200 show 300.
        activity.exchanged = true;
        activity.integral -= result.getCostIntegral();
        activity.showIntegral();
        activity.couponAdapter.decrementRemains(couponId);
        // The same local balance is copied into the cached MemberInfo and saved, keeping
        // AccountStore in step with the screen.
        MemberInfo memberInfo = AccountStore.getInstance(activity).getMemberInfo();
        memberInfo.setIntegral(activity.integral);
        AccountStore.getInstance(activity).saveMemberInfo(memberInfo);
        // The message's two placeholders get the cost and the server's available balance, each
        // turned into a string by concatenation.
        RTDialogFragment dialogFragment = RTDialogFragment.newInstance(
                activity.getString(R.string.coupon_exchange_dialog_title),
                R.drawable.dialog_icon_point,
                String.format(activity.getString(R.string.coupon_exchange_dialog_message),
                        result.getCostIntegral() + "", result.getAvailableIntegral() + ""), false);
        dialogFragment.show(activity.getFragmentManager(), "exchangeDialog");
    }
}
