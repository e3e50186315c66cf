/*
 * Fetches the customer's most recent invoice entry for the invoice activity and fills its form
 * from it. The request runs in the background. On success the content view is shown and the first
 * returned invoice, if any, is bound. On error the loading layout is hidden and the content view
 * is shown unbound.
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

class InvoiceInfoTask extends ContextNetTask<Void, GetInvoiceInfoResult> {
    final MyInvoiceActivity activity;

    protected InvoiceInfoTask(MyInvoiceActivity activity, TaskProgressCallback onTaskProgress) {
        super(onTaskProgress);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetInvoiceInfoResult> doInBackground(Void... voids) {
        // Asks for page 1 with a single entry, with the same trailing arguments as the invoice
        // history tasks.
        return CustomerApi.getInstance(activity).getInvoiceInfo(1, 1, 0, 2);
    }

    @Override
    public void onError(int errorCode, GetInvoiceInfoResult getInvoiceInfoResult) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(GetInvoiceInfoResult result) {
        List<InvoiceInfo> invoiceInfos = result.getInvoiceInfoList();
        activity.contentView.setVisibility(View.VISIBLE);
        // With no entries the form stays visible but is left as it was.
        if (!CollectionUtil.isNotEmpty(invoiceInfos))
            return;

        // Only the first entry is used, matching the single entry requested.
        InvoiceInfo invoiceInfo = invoiceInfos.get(0);
        activity.bindInvoiceInfo(invoiceInfo);
    }
}
