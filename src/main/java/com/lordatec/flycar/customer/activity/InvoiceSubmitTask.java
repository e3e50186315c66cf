/*
 * Submits an invoice application on a worker thread. On success it shows a toast, lowers the
 * stored invoice quota by the amount just requested and reloads invoice info. On error it shows a
 * toast that separates a network failure (code -2) from other submit failures.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.InvoiceInfo;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class InvoiceSubmitTask extends ContextNetTask<InvoiceInfo, Void> {

    final MyInvoiceActivity activity;

    protected InvoiceSubmitTask(MyInvoiceActivity activity, TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<Void> doInBackground(InvoiceInfo... params) {
        // Only params[0] is sent.
        return CustomerApi.getInstance(activity).applyInvoice(params[0]);
    }

    @Override
    public void onError(int code, Void result) {
        if (code == -2) {
            ToastUtils.showToast(activity, R.string.net_error_net);
        } else {
            ToastUtils.showToast(activity, R.string.net_error_server_submit);
        }
    }

    @Override
    public void onSuccess(Void result) {
        ToastUtils.showToast(activity, R.string.my_invoice_submit_success);

        // 重新设置可开发票额度
        AccountStore accountStore = AccountStore.getInstance(activity);
        MemberInfo memberInfo = accountStore.getMemberInfo();
        // Adjusts the stored quota locally instead of fetching it again. Example: quota 500 with
        // invoiceAmount 200 stores 300. activity.invoiceAmount must still hold the submitted
        // amount when this runs.
        memberInfo.setInvoiceQuota(memberInfo.getInvoiceQuota() - activity.invoiceAmount);  // 原有可开发票额度 - 当前开发票总额
        accountStore.saveMemberInfo(memberInfo);

        // Runs after saveMemberInfo, so the reduced quota is already stored when the reload
        // starts.
        activity.loadInvoiceInfo();
    }
}
