/*
 * Asks the server on a background thread to re-create an order by its ID, then turns the numeric
 * result into navigation, a toast or a dialog. handleRecreateResult stores the account balance and
 * debt before branching. startPayActivity reads them later, when a dialog button leads to the pay
 * screen, so a response must be handled before any pay-screen route. One-button dialogs route
 * their confirm through LoginOrHomeDialogListener. Two-button dialogs route through
 * ConfirmPayDialogListener and CancelPayDialogListener. Each listener gets the same code and
 * reaches the package-private activity field.
 */
package com.lordatec.flycar.customer.task;

import android.app.Activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.activity.MyTripListActivity;
import com.lordatec.flycar.customer.activity.PayActivity2;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.PayInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.ReCreateNormalOrderResult;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

/**
 * 重新叫车任务
 */
public class ReCreateOrderTask extends ContextNetTask {
    /**
     * 订单
     */
    private OrderInfo order;
    /**
     * 企业
     */
    private String enterpriseName;
    /**
     * 上下文
     */
    Activity activity;
    /**
     * 是否账户支付
     */
    private boolean isAccount;

    // 账户余额
    private double accountBalance;
    // 欠款金额
    private double debt;

    /**
     * accountBalance and debt stay 0 until a response has been handled.
     */
    public ReCreateOrderTask(OrderInfo order,
                             String enterpriseName, boolean isAccount, Activity activity, TaskProgressCallback callback) {
        super(callback);
        this.order = order;
        this.enterpriseName = enterpriseName;
        this.activity = activity;
        this.isAccount = isAccount;
    }

    private void showFormattedDialog(int code, int yesRes, int cancelRes, int messageResId, Object... args) {
        // The args fill the placeholders of the message resource, for example the owed amount in
        // tips_rebook_owe_1.
        showTwoButtonDialog(code, yesRes, cancelRes, activity.getString(messageResId, args));
    }

    private void showTwoButtonDialog(int code, int yesRes, int cancelRes, String messageText) {
        RTDialogFragment dialog = RTDialogFragment.newInstance(messageText, true);
        // Both buttons receive the same code, so both listeners branch only on 4 or 13.
        dialog.setConfirmButton(yesRes, new ConfirmPayDialogListener(this, code));
        dialog.setCancelButton(cancelRes, new CancelPayDialogListener(this, code));
        dialog.show(activity.getFragmentManager(), "iKnowDialog");
    }

    /**
     * 统一字符资源弹框方法
     *
     * @param errorCode 错误码
     * @param resId     资源ID
     * @param args      参数
     */
    private void showResDialog(int errorCode, int resId, Object... args) {
        // The error code becomes the routing code that LoginOrHomeDialogListener switches on.
        showOneButtonDialog(errorCode, activity.getResources().getString(resId, args));
    }

    /**
     * Codes 6 and 10 label the button as login again. The button itself has no listener, and the
     * action comes from LoginOrHomeDialogListener, which routes by the same code.
     */
    private void showOneButtonDialog(int code, String messageText) {
        RTDialogFragment dialog = RTDialogFragment.newInstance(messageText, false);
        dialog.setConfirmButton(
                code == 6 || code == 10
                        ? R.string.global_login_again : R.string.tips_know_tips,
                (DateConfirmListener) null);
        dialog.setConfirmCallback(new LoginOrHomeDialogListener(this, code));
        dialog.show(activity.getFragmentManager(), "iKnowDialog");
    }

    /**
     * 进入支付界面
     */
    void startPayActivity(boolean isBoundCard) {
        // Uses the debt as the pay amount and passes the balance along, both from the last handled
        // response; both are 0 if no response has been handled.
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId(order.getOrderId());
        payInfo.setBusiType(order.getBusiType());
        payInfo.setBoundCreditCard(isBoundCard);
        payInfo.setAccountBalance(accountBalance);
        payInfo.setPayAmount(debt);
        payInfo.setEnterpriseName(enterpriseName);
        order.setParcePoi(false);
        PayActivity2.start(activity, payInfo, order);
        activity.finish();
    }


    protected NetworkResponse<ReCreateNormalOrderResult> createRequest(Void... params) {
        return CustomerApi.getInstance(activity).reCreateNormalOrder(order.getOrderId());
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Same Void[] copy as in BindCreditCardTask: any non-null parameter makes Arrays.copyOf
        // throw ArrayStoreException.
        return createRequest(java.util.Arrays.copyOf(params, params.length, Void[].class));
    }

    /**
     * The status only picks the message. The code is 0 without account payment, which
     * LoginOrHomeDialogListener sends to the trip list, and -1 with account payment, which matches
     * none of its cases.
     */
    public void onRecreateResult(int status, ReCreateNormalOrderResult body) {
        // -2 为网络错误
        if (status == -2) {
            showResDialog(!isAccount ? 0 : -1, R
                    .string.tips_rebook_net_error);
        } else {
            showResDialog(!isAccount ? 0 : -1, R
                    .string.tips_rebook_service_error);
        }
    }

    @Override
    public void onFailure(int status, Object result) {
        onRecreateResult(status, (ReCreateNormalOrderResult) result);
    }

    public void handleRecreateResult(ReCreateNormalOrderResult body) {
        // A null body is reported as a service error, since -1 is not -2.
        if (body == null) {
            onRecreateResult(-1, null);
            return;
        }
        // A null or non-numeric bodyRs makes parseInt throw NumberFormatException before any field
        // is updated.
        int resultCode = Integer.parseInt(body.getBodyRs());
        // Stored before the switch so that later startPayActivity calls from the dialog listeners
        // see this response's values.
        accountBalance = body.getAvailableAmount();
        debt = body.getDebt();
        switch (resultCode) {
            // On success it syncs member info, opens tab 1 of the trip list with the dispatch
            // order, then finishes.
            case 1:
                SyncMemberInfoService.startSync(activity);
                ToastUtils.showToast(activity, R.string.tips_schedule_sucess);
                MyTripListActivity.startWithTab(activity, 1, HomeActivity2.class,
                        order.getDispatchOrder(1));
                activity.finish();
                break;
            case 3:
                showResDialog(resultCode, R.string.tips_rebook_pay_enterprise_owe);
                break;
            // With account payment, the two-button dialog shows the balance negated; a balance of
            // -25.5 is formatted from 25.5. Without it, the one-button dialog routes code 4 to the
            // trip list.
            case 4:
                // 如果是账户支付判断
                if (isAccount) {
                    showFormattedDialog(resultCode, R.string.tips_confirm_account_pay, R.string
                                    .tips_confirm_account_cancel_pay, R.string.tips_rebook_owe_1,
                            FormatUtils.formatDecimal(-accountBalance));
                    return;
                }
                showResDialog(resultCode, R.string.tips_rebook_owe_2);
                break;
            case 5:
                showResDialog(resultCode, R.string.tips_rebook_no_car);
                break;
            case 8:
                showResDialog(resultCode, R.string.tips_rebook_card_invalidity);
                break;
            case 11:
                // Unlike the other cases, the message here is formatted with the enterprise name.
                showOneButtonDialog(resultCode, activity.getString(R.string.tips_rebook_enterprise_not_exist,
                        enterpriseName));
                break;
            case 6:
                showResDialog(resultCode, R.string.tips_rebook_user_invalid);
                break;
            // Shows a toast and goes straight to the trip list, with no dialog.
            case 9:
                ToastUtils.showToast(activity, R.string.tips_rebook_order_invalid_r);
                MyTripListActivity.startWithTab(activity, 0, HomeActivity2.class, null);
                activity.finish();
                break;
            case 19:
                showResDialog(resultCode, R.string.tips_rebook_schedule_timeout);
                break;
            case 10:
                showResDialog(resultCode, R.string.tips_rebook_user_not_exist);
                break;
            case 13:
                if (isAccount) {
                    // An account with a negative balance is asked to confirm payment first; a
                    // balance of 0 or more goes straight to the pay screen as not card-bound.
                    if (accountBalance < 0.0) {
                        showFormattedDialog(resultCode, R.string.tips_confirm_account_pay, R.string
                                        .tips_confirm_account_cancel_pay, R.string.tips_rebook_owe_1,
                                FormatUtils.formatDecimal(-accountBalance));
                        break;
                    }
                    startPayActivity(false);
                    break;
                }
                showResDialog(resultCode, R.string.tips_rebook_owe_2);
                break;
            case 14:
                showResDialog(resultCode, R.string.tips_rebook_enterprise_not_exist_14);
                break;
            case 12:
                showResDialog(resultCode, R.string.tips_rebook_no_car);
                break;
            // This dialog gets no button listener or confirm callback here, so no navigation
            // follows from it in this class.
            case 100:
                // 预约时间不可用
                RTDialogFragment.newInstance(activity.getResources().getString(R.string.tips_book_time_not_useful),
                        false).show(activity.getFragmentManager(), "ConfirmDialog");
                break;
            default:
                // Any unlisted code, such as 2 or 7, shows a failure toast and returns to tab 0 of
                // the trip list.
                ToastUtils.showToast(activity, R.string.tips_schedule_fail);
                MyTripListActivity.startWithTab(activity, 0, HomeActivity2.class, null);
                activity.finish();
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleRecreateResult((ReCreateNormalOrderResult) result);
    }
}
