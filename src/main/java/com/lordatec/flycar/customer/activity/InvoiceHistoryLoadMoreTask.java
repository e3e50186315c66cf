/*
 * Loads the next invoice history page when the list is pulled up and appends it without moving the
 * scroll position. It is a plain NetTask with no progress callback, so both outcomes must end the
 * pull-to-refresh spinner themselves. The activity's page counter advances only after a non-empty
 * page arrives.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.InvoiceInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetInvoiceInfoResult;
import com.lordatec.flycar.customer.task.NetTask;

import java.util.List;

class InvoiceHistoryLoadMoreTask extends NetTask<Integer, GetInvoiceInfoResult> {
    final MyInvoiceHistoryListActivity activity;

    InvoiceHistoryLoadMoreTask(MyInvoiceHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetInvoiceInfoResult> doInBackground(Integer... integers) {
        return CustomerApi.getInstance(activity).getInvoiceInfo(integers[0], 30, 0, 2);
    }

    @Override
    public void onError(int errorCode, GetInvoiceInfoResult getInvoiceInfoResult) {
        activity.refreshListView.onRefreshComplete();
        // Error code -2 gets the network-error toast; any other code gets the server-load toast.
        if (errorCode == -2) {
            ToastUtils.showToast(activity, R.string.net_error_net);
        } else {
            ToastUtils.showToast(activity, R.string.net_error_server_load);
        }
    }

    @Override
    public void onSuccess(GetInvoiceInfoResult getInvoiceInfoResult) {
        activity.refreshListView.onRefreshComplete();

        List<InvoiceInfo> invoiceInfos = getInvoiceInfoResult.getInvoiceInfoList();
        if (CollectionUtil.isNotEmpty(invoiceInfos)) {
            // The first visible position is read before the rows are added and restored after, so
            // the list stays where the user was instead of jumping.
            int index = activity.listView.getFirstVisiblePosition();
            activity.adapter.addInvoices(invoiceInfos);
            activity.listView.setSelection(index);
            // The counter grows only on a non-empty page; an empty reply leaves it unchanged, so
            // the next pull asks for the same page again.
            activity.page++;
        }
    }
}
