/*
 * Sends the add-points request off the main thread for the share that WXEntryActivity recorded,
 * with the attach id as its only parameter. A usable result updates the stored member points and
 * then shows the points dialog. Anything else falls to onError, which shows a toast and finishes
 * the activity.
 */
package com.lordatec.flycar.customer.wxapi;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.AddIntegralResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.view.dialog.ShowPointDialogFragment;

/**
 * Asks for the share points. Points earned are stored and shown in the points dialog, which closes
 * the entry screen as it goes (type 2); otherwise the screen closes after a toast.
 */
class ShareIntegralTask extends ContextNetTask<String, AddIntegralResult> {

    final WXEntryActivity activity;

    ShareIntegralTask(WXEntryActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<AddIntegralResult> doInBackground(String... attachIds) {
        // attachIds[0] is null when no order was shared.
        return CustomerApi.getInstance(activity).addIntegral(WXEntryActivity.SHARE_INTEGRAL_TYPE, attachIds[0]);
    }

    @Override
    public void onSuccess(AddIntegralResult result) {
        // A missing result, no points earned or no rank all go to onError, so the user sees only
        // the plain success toast.
        if (result == null || result.getIncomeIntegral() <= 0 || result.getIntegralRank() == null) {
            onError(0, result);
            return;
        }
        MemberInfo memberInfo = AccountStore.getInstance(activity).getMemberInfo();
        // The server's total replaces the stored points; incomeIntegral is not added to the old
        // value.
        memberInfo.setIntegral(result.getTotalIntegral());
        AccountStore.getInstance(activity).saveMemberInfo(memberInfo);
        ShowPointDialogFragment.newInstance(R.string.share_point_title, R.drawable.dialog_icon_point,
                result.getIncomeIntegral(), result.getTotalIntegral(), result.getIntegralRank(), 2)
                .show(activity.getFragmentManager(), "showPointDialog");
    }

    @Override
    public void onError(int errorCode, AddIntegralResult result) {
        // The share itself succeeded, so a failed points request still reports success.
        ToastUtils.showToast(activity, R.string.share_success);
        activity.finish();
    }
}
