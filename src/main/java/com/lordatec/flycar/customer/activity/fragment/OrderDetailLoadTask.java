/*
 * Network task that fetches one order's detail for the trip-detail fragment and writes the outcome
 * back into that fragment. doInBackground calls the customer API with the fragment's orderId.
 * onSuccess stores the first returned order, refreshes the options menu and rebinds the views, or
 * shows the empty layout when nothing came back. onError removes the operate menu item.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetNormalOrderDetailResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

/**
 * 加载订单详情
 */
class OrderDetailLoadTask extends
        ContextNetTask<Void, GetNormalOrderDetailResult> {
    final MyTripDetailFragment fragment;

    protected OrderDetailLoadTask(MyTripDetailFragment fragment, TaskProgressCallback callback) {
        super(callback);
        this.fragment = fragment;
    }

    @Override
    protected NetworkResponse<GetNormalOrderDetailResult> doInBackground(
            Void... params) {
        // The fragment's orderId is read when the task runs, so it must be set before execute.
        return CustomerApi.getInstance(fragment.getActivity()).getNormalOrderDetail(fragment.orderId);
    }

    @Override
    public void onError(int error, GetNormalOrderDetailResult result) {
        // Runs when the load fails. The menu field is null until the fragment has built its options
        // menu.
        if (null != fragment.optionsMenu) {
            fragment.optionsMenu.removeItem(R.id.action_operate);
        }
    }

    @Override
    public void onSuccess(GetNormalOrderDetailResult result) {
        if (null != result
                && !CollectionUtil.isEmpty(result.getOrderInfoList())) {
            // Only the first order in the list is used; any further entries are ignored.
            fragment.orderInfo = result.getOrderInfoList().get(0);
            // 更新menu
            fragment.getActivity().invalidateOptionsMenu();
            // 绑定数据
            fragment.bindOrderInfo();
        } else {
            // A null result and an empty order list both land here and show the empty layout. The
            // fragment's orderInfo keeps its previous value.
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
