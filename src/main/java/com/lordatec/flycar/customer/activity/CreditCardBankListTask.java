/*
 * Fetches the bank list on a worker thread. On the UI thread it either hands a non-empty list to
 * the activity's showBanks or attaches the activity's empty layout to the bank list view. onError
 * does nothing, so a failed request leaves the list as it was.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetBankListResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class CreditCardBankListTask extends ContextNetTask<Void, GetBankListResult> {

    final MyCreditCardBankListActivity activity;

    protected CreditCardBankListTask(MyCreditCardBankListActivity activity, TaskProgressCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetBankListResult> doInBackground(Void... params) {
        // Only the activity's base context is passed to the API singleton, which does the request.
        return CustomerApi.getInstance(activity.getBaseContext()).getBankList();
    }

    @Override
    public void onError(int code, GetBankListResult result) {
    }

    @Override
    public void onSuccess(GetBankListResult result) {
        // A null result and an empty list are handled alike: both fall to the empty-view branch.
        if (result != null && !CollectionUtil.isEmpty(result.getBankInfoList())) {
            activity.showBanks(result.getBankInfoList());

        } else {
            activity.bankListView.setEmptyView(activity.emptyLayout);

        }
    }
}
