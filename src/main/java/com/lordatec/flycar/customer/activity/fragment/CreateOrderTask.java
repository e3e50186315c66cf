/*
 * Checks the planned trip time with the server in the background and, if the time can be used,
 * moves on to choosing a car. doInBackground sends only the first OrderInfo argument through
 * checkPlanTime. On success it either opens ScheduleChooseCarFragment with the order under the
 * "OrderInfo" key, or shows the tips_book_time_not_useful message in a dialog.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.os.Bundle;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.FragmentUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.CheckPlanTimeResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

class CreateOrderTask extends ContextNetTask<OrderInfo, CheckPlanTimeResult> {
    final ScheduleInfoFragment fragment;

    protected CreateOrderTask(ScheduleInfoFragment fragment, TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.fragment = fragment;
    }

    protected NetworkResponse<CheckPlanTimeResult> checkPlanTime(OrderInfo... params) {
        CustomerApi customerApi = CustomerApi.getInstance(contextRef.get());
        return customerApi.checkPlanTime(params[0]);
    }

    @Override
    public void onFailure(int errorCode, CheckPlanTimeResult data) {
        // Error code -2 gets the network-error toast. Every other code, including -1, falls back
        // to the server-load message.
        if (errorCode == -2) {
            ToastUtils.showToast(fragment.getActivity(), R.string.net_error_net);
        } else {
            ToastUtils.showToast(fragment.getActivity(), R.string.net_error_server_load);
        }
    }

    @Override
    public void onSuccess(CheckPlanTimeResult data) {
        if (data.isTimeCanUseful()) {
            // The record id is set on the order before the order goes into the bundle, so the next
            // fragment receives it.
            fragment.order.setRecordId(data.getRecordId());
            Bundle bundle = new Bundle();
            bundle.putParcelable("OrderInfo", fragment.order);
            FragmentUtils.addFragment(fragment.getActivity(), R.id.schedule_content,
                    ScheduleChooseCarFragment.class.getName(), bundle,
                    true);
        } else {
            RTDialogFragment.newInstance(fragment.getString(R.string.tips_book_time_not_useful),
                    false).show(fragment.getFragmentManager(), "timeNotUsefulDialog");
        }
    }

    @Override
    protected NetworkResponse<CheckPlanTimeResult> doInBackground(OrderInfo... params) {
        return checkPlanTime(params);
    }
}
