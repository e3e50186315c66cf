/*
 * Fetches the first page of invoice history for the history list activity and adds any returned
 * invoices to its adapter. The request runs in doInBackground off the UI thread, and onSuccess
 * then shows the content view and appends the list. Progress display goes through the
 * TaskProgressCallback handed to the base class.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.model.InvoiceInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetInvoiceInfoResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

import java.util.List;

class InvoiceHistoryFirstPageTask extends ContextNetTask<Integer, GetInvoiceInfoResult> {
    final MyInvoiceHistoryListActivity activity;

    protected InvoiceHistoryFirstPageTask(MyInvoiceHistoryListActivity activity, TaskProgressCallback onTaskProgress) {
        super(onTaskProgress);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetInvoiceInfoResult> doInBackground(Integer... integers) {
        // The page comes from the first execute argument, so at least one must be passed; the
        // other arguments match the load-more task, so both tasks request pages the same way.
        return CustomerApi.getInstance(activity).getInvoiceInfo(integers[0], 30, 0, 2);
    }

    /**
     * Nothing is done on error here: the content view is not revealed and no toast is shown.
     */
    @Override
    public void onError(int errorCode, GetInvoiceInfoResult getInvoiceInfoResult) {
    }

    @Override
    public void onSuccess(GetInvoiceInfoResult getInvoiceInfoResult) {

        // The content view is shown before the list is checked, so an empty history still shows
        // the page.
        activity.contentView.setVisibility(View.VISIBLE);

        List<InvoiceInfo> invoiceInfos = getInvoiceInfoResult.getInvoiceInfoList();
        if (CollectionUtil.isNotEmpty(invoiceInfos)) {
            activity.adapter.addInvoices(invoiceInfos);
        }
    }
}
