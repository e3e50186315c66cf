/*
 * Sends an order cancellation through CustomerApi in the background and reports the outcome. On
 * success it starts a member-info sync, shows a success toast and passes fragment.orderInfo to
 * MyTripDetailActivity.cancelOrder. On failure it shows a network-error or a generic failure
 * toast, chosen by the error code.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.activity.MyTripDetailActivity;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class CancelOrderTask extends ContextNetTask {

    final SchedulePayFragment fragment; 
    
    protected CancelOrderTask(SchedulePayFragment fragment, TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.fragment = fragment;
    }

    protected NetworkResponse<Void> cancelOrder(Long... params) {
        // Only the first parameter is used, as the order ID; an empty array throws.
        return CustomerApi.getInstance(fragment.getActivity()).cancelOrder(params[0]);
    }

    @Override
    public void onFailure(int errorCode, Object result) {
        onCancelResult(errorCode, (Void) result);
    }

    public void onCancelResult(int errorCode, Void result) {
        // Code -2 shows the network-error message; every other code shows the generic
        // cancel-failure message.
        if(errorCode == -2) {
            ToastUtils.showToast(fragment.getActivity(),
                    R.string.net_error_net);
        } else {
            ToastUtils.showToast(fragment.getActivity(),
                    R.string.journey_cancel_order_fail);
        }
    }

    @Override
    public void onSuccess(Object result) {
        onCancelSuccess((Void) result);
    }
    
    public void onCancelSuccess(Void result) {
        SyncMemberInfoService.startSync(fragment.getActivity());
        ToastUtils.showToast(fragment.getActivity(),
                R.string.journey_cancel_order_success);
        // 信息回传
        if (fragment.getActivity() != null) {
            ((MyTripDetailActivity) fragment.getActivity()).cancelOrder(fragment.orderInfo);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Converts the untyped parameters to Long[] for cancelOrder; CancelOrderConfirmListener
        // passes a single Long order ID.
        return cancelOrder(java.util.Arrays.copyOf(params, params.length, Long[].class));
    }
}
