/*
 * Pays an outstanding amount through CustomerApi.payArrearage on a background thread. On success
 * it re-requests the pending order with a new ReCreateOrderTask. onSuccess and onFailure cast the
 * raw result to BindCreditCardResult and pass it to onBindSuccess or handleBindResult. A failure
 * becomes either a toast or a one-button error dialog whose confirm goes to
 * BindErrorDialogListener. The order and enterprise name are only carried through to the follow-up
 * task, and the amount is only sent with the payment request.
 */
package com.lordatec.flycar.customer.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.common.util.StringUtil;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.BindCreditCardResult;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

/**
 * 绑定信用卡任务
 */
public class BindCreditCardTask extends ContextNetTask {

    /**
     * 待重新叫车订单
     */
    private OrderInfo order;
    /**
     * 待支付金额
     */
    private double amount;
    /**
     * 所属企业
     */
    private String enterpriseName;

    private Activity activity;

    public BindCreditCardTask(OrderInfo order, double amount, String enterpriseName, Activity activity,
                              TaskProgressCallback callback) {
        super(callback);
        this.order = order;
        this.activity = activity;
        this.amount = amount;
        this.enterpriseName = enterpriseName;
    }

    /**
     * 显示支付错误弹框
     *
     * @param resId 提示文字资源ID
     */
    private void showErrorDialog(int resId) {
        RTDialogFragment dialog = RTDialogFragment.newInstance(R.string.global_dialog_title, R.drawable.dialog_icon_hint,
                resId, false);
        dialog.show(activity.getFragmentManager(), "errorDialogFragment");
        dialog.setConfirmButton(R.string.my_credit_card_bind_error_dialog_button, new BindErrorDialogListener(this));
    }

    protected NetworkResponse<BindCreditCardResult> createRequest(Void... params) {
        // Only the amount goes into this request; the order is not sent until the follow-up task
        // runs.
        return CustomerApi.getInstance(activity).payArrearage(amount);
    }

    public void handleBindResult(int status, BindCreditCardResult body) {
        // Stays 0 when the outcome is reported by a toast, and only a positive resource ID leads
        // to the error dialog below.
        int errorDialogResId = 0;
        switch (status) {
            // 服务端返回错误码
            case 31: {
                // Known answer codes map to specific messages, and several codes share one; for
                // example "88060" selects tips_pay_over_service and then shows a dialog.
                String errorCode = body.getAnswerCode();
                if ("88071".equals(errorCode) || "88072".equals(errorCode) || "88080".equals(errorCode) || "88980".equals
                        (errorCode)) {
                    errorDialogResId = R.string.tips_pay_fail;
                } else if ("88060".equals(errorCode)) {
                    errorDialogResId = R.string.tips_pay_over_service;
                } else if ("88051".equals(errorCode)) {
                    errorDialogResId = R.string.tips_pay_over_money;
                } else if ("8026".equals(errorCode) || "80203".equals(errorCode)) {
                    errorDialogResId = R.string.tips_pay_over_money_limit;
                } else if ("80204".equals(errorCode)) {
                    errorDialogResId = R.string.tips_pay_over_money_oneday;
                } else if ("88061".equals(errorCode)) {
                    errorDialogResId = R.string.tips_pay_card_fail;
                } else if ("88050".equals(errorCode)) {
                    errorDialogResId = R.string.tips_pay_card_over_limit;
                } else if ("8029".equals(errorCode) || "88973".equals(errorCode) || "88073".equals(errorCode)) {
                    errorDialogResId = R.string.tips_pay_card_over_time;
                } else if ("88013".equals(errorCode) || "88020".equals(errorCode)) {
                    errorDialogResId = R.string.tips_pay_card_invalid;
                } else if ("88021".equals(errorCode)) {
                    errorDialogResId = R.string.tips_pay_card_lose;
                } else if ("88070".equals(errorCode)) {
                    errorDialogResId = R.string.tips_pay_busy;
                } else {
                    // An unknown code gets a toast instead of a dialog: for an unlisted code with
                    // describe text "X", the toast reads the tips_schedule_fail text, then a
                    // full-width comma, then X; an empty describe leaves only the base text.
                    StringBuilder messageBuilder = new StringBuilder();
                    messageBuilder.append(activity.getString(R.string.tips_schedule_fail));
                    if (StringUtil.isNotEmpty(body.getDescribe())) {
                        messageBuilder.append("，").append(body.getDescribe());
                    }
                    ToastUtils.showToast(activity, messageBuilder.toString());
                }
                break;
            }
            // The default label sits above case -2, but Java matches case labels regardless of
            // their order. So status -2 still gets the network toast, and any status other than 31
            // or -2 gets the generic toast.
            default:
                ToastUtils.showToast(activity, R.string.tips_pay_error_others);
                break;
            // 网络错误
            case -2:
                ToastUtils.showToast(activity, R.string.net_error_net);
                break;
        }
        if (errorDialogResId > 0) {
            showErrorDialog(errorDialogResId);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Copies the varargs into a Void[] so createRequest can take them; only null elements fit
        // in a Void[], so any non-null parameter makes the copy throw ArrayStoreException.
        return createRequest(java.util.Arrays.copyOf(params, params.length, Void[].class));
    }

    @Override
    public void onFailure(int status, Object result) {
        handleBindResult(status, (BindCreditCardResult) result);
    }

    /**
     * 支付成功后回调方法
     *
     * @param body 返回包体
     */
    public void onBindSuccess(BindCreditCardResult body) {
        // The response body is not read; the member info sync starts and the success toast shows
        // before the order is re-requested.
        SyncMemberInfoService.startSync(activity);
        ToastUtils.showToast(activity, R.string.tips_confirm_pay_sucess);
        // 支付后重新叫车
        ReCreateOrderTask task = new ReCreateOrderTask(order, enterpriseName,
                false, activity, new ProgressDialogHelper(activity, R.string.tips_schedule_ing));
        // The follow-up task is built with isAccount false and a progress dialog helper as its
        // callback. THREAD_POOL_EXECUTOR runs it in parallel rather than queued on AsyncTask's
        // default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onSuccess(Object result) {
        onBindSuccess((BindCreditCardResult) result);
    }
}
