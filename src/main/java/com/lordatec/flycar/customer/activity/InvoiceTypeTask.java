/*
 * Downloads the invoice content types and, when any come back, opens a dialog to choose one,
 * handing it the content id already held in the activity's invoiceInfo. InvoiceTypeSelectListener
 * writes the choice back. On failure only a toast appears and no dialog opens.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.InvoiceType;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetInvoiceTypeResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;
import com.lordatec.flycar.customer.view.dialog.ChooseInvoiceContentDialog;

import java.util.ArrayList;

class InvoiceTypeTask extends ContextNetTask<Void, GetInvoiceTypeResult> {
    final MyInvoiceActivity activity;

    protected InvoiceTypeTask(MyInvoiceActivity activity, TaskProgressCallback onTaskProgress) {
        super(onTaskProgress);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetInvoiceTypeResult> doInBackground(Void... voids) {
        return CustomerApi.getInstance(activity).getInvoiceType();
    }

    @Override
    public void onError(int errorcode, GetInvoiceTypeResult getInvoiceTypeResult) {
        // -2 shows the network-error toast; every other code shows the server-get toast.
        if (errorcode == -2) {
            ToastUtils.showToast(activity, R.string.net_error_net);
        } else {
            ToastUtils.showToast(activity, R.string.net_error_server_get);
        }
    }

    @Override
    public void onSuccess(GetInvoiceTypeResult getInvoiceTypeResult) {
        // The cast needs getInvoiceTypeList to return an ArrayList at run time, since newInstance
        // takes that type; any other List type would throw ClassCastException here.
        ArrayList<InvoiceType> invoiceTypes = (ArrayList<InvoiceType>) getInvoiceTypeResult.getInvoiceTypeList();
        if (CollectionUtil.isNotEmpty(invoiceTypes)) {
            ChooseInvoiceContentDialog dialog = ChooseInvoiceContentDialog.newInstance(activity.invoiceInfo.getContentId(), invoiceTypes);
            // The listener gets this task, through which it reaches the activity, and the dialog,
            // from which it reads the selection.
            dialog.setConfirmCallback(new InvoiceTypeSelectListener(this, dialog));
            dialog.show(activity.getFragmentManager(), "ChooseInvoiceContentDialog");
        }
    }
}
