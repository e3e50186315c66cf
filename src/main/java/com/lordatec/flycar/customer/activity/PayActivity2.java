/*
 * Runs a payment screen for one order with three ways to pay: Alipay, WeChat and a credit card,
 * each shown by its own layout bound to the PayInfo passed in the launching intent. Alipay and
 * WeChat clicks push a CreatePayParamsRequest onto PaymentManager's payRequests stream. The card
 * path either starts payment directly or first sends the user to bind a card and resumes in
 * onActivityResult. PaymentManager's loading state and pay results are subscribed through
 * AppObservable.bindActivity, which ties delivery to this activity's lifecycle. Click listeners
 * hold the activity through weak references, and the package-visible final methods give the
 * listener and callback helpers entry points back into the screen.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.LoginErrorHandler;
import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.PayInfo;
import com.lordatec.flycar.customer.net.request.CreatePayParamsRequest;
import com.lordatec.flycar.customer.net.request.ReCreateNormalOrderResult;
import com.lordatec.flycar.customer.order.PaymentManager;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;
import com.lordatec.flycar.customer.view.widget.PayAlipayOrWeChatLayout;
import com.lordatec.flycar.customer.view.widget.PayCreditCardLayout;

import java.lang.ref.WeakReference;

import rx.android.app.AppObservable;

public class PayActivity2 extends AbsBaseActivity {

    /**
     * Read from the "payInfo" extra in onCreate. It supplies the order id, balance, bound-card
     * flag and amount used by every payment path, and it is edited in place after a card is bound.
     */
    PayInfo payInfo;
    private OrderInfo orderInfo;
    /**
     * Created in onCreate with this activity. It receives every activity result and is released in
     * onDestroy.
     */
    private PaymentManager payManager;

    private PayAlipayOrWeChatLayout alipayLayout;
    private PayAlipayOrWeChatLayout weChatLayout;
    private PayCreditCardLayout creditCardLayout;

    /**
     * Sends nothing unless the Alipay layout accepts its entered amount. The request carries that
     * amount and the order id and is emitted on payRequests for PaymentManager to process.
     */
    final void submitAlipayPay(){
        if(alipayLayout.validateChargeAmount()) {
            CreatePayParamsRequest request = new CreatePayParamsRequest(CreatePayParamsRequest.PAY_TYPE_ALIPAY, alipayLayout.getChargeAmount(), payInfo.getOrderId());
            payManager.payRequests.onNext(request);
        }
    }
    final void submitWeChatPay(){
        // The && short-circuits, so the WeChat install check runs only once the amount is valid.
        if(weChatLayout.validateChargeAmount() && payManager.isWeChatInstalled()){
            CreatePayParamsRequest request = new CreatePayParamsRequest(CreatePayParamsRequest.PAY_TYPE_WEICHAT, weChatLayout.getChargeAmount(), payInfo.getOrderId());
            payManager.payRequests.onNext(request);
        }
    }
    /**
     * With a bound card, payment starts at once. Otherwise the card-binding screen opens with
     * request code 3, and its outcome is handled by the case 3 branch of onActivityResult.
     */
    final void onCreditCardPay(){
        if(payInfo.getBoundCreditCard()) {
            payManager.startPay(payInfo, orderInfo);
        }else{
            // 余额为负时不传订单号
            MyCreditCardBindActivity.startForResult(this, 3,
                    (payInfo.getAccountBalance()<0 ? 0 : payInfo.getOrderId()));
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before the result code check so PaymentManager sees every result, including
        // cancelled ones and request codes this activity does not handle.
        payManager.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3:
                boolean bindStatus = false;
                if(data != null){
                    // A missing intent counts as not bound, so nothing further happens.
                    bindStatus = data.getBooleanExtra("bindStatus",false);
                }
                if(bindStatus){
                    // A negative balance means the card was bound to settle a debt. The amount
                    // owed becomes the pay amount, e.g. a balance of -25.5 gives payAmount 25.5,
                    // and payment starts right after the card layout is refreshed.
                    if (payInfo.getAccountBalance() < 0) {
                        payInfo.setBoundCreditCard(true);
                        payInfo.setPayAmount(Math.abs(payInfo.getAccountBalance()));
                        creditCardLayout.bindPayInfo(payInfo);
                        payManager.startPay(payInfo, orderInfo);
                    } else {
                        // Otherwise the bind result decides the trip list tab: bookStatus true
                        // opens tab 1 and false opens tab 0. The matching dispatch order from
                        // orderInfo is passed along before this screen closes.
                        boolean isBook = data.getBooleanExtra("bookStatus", false);
                        int defaultIndex = isBook ? 1 : 0;
                        MyTripListActivity.startWithTab(this, defaultIndex,
                                HomeActivity2.class,orderInfo.getDispatchOrder(defaultIndex));
                        finish();
                    }
                }
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read and PaymentManager is created before the views are bound, because
        // refreshLayouts in bindObservables uses payInfo and the layouts found in initViews.
        setContentView(R.layout.activity_pay);
        payInfo = getIntent().getParcelableExtra("payInfo");
        orderInfo = getIntent().getParcelableExtra("orderInfo");
        payManager = new PaymentManager(this);
        initViews();
        bindObservables();
        setClickListeners();
    }

    private void initViews() {
        getActionBar().setDisplayHomeAsUpEnabled(false);
        alipayLayout = (PayAlipayOrWeChatLayout) findViewById(R.id.payItemBody1);
        weChatLayout = (PayAlipayOrWeChatLayout) findViewById(R.id.payItemBody2);
        creditCardLayout = (PayCreditCardLayout) findViewById(R.id.payItemBody3);
    }
    /**
     * Rebinds all three layouts to the current payInfo, so it must run again whenever payInfo
     * changes.
     */
    final void refreshLayouts(){
        alipayLayout.bindPayInfo(payInfo);
        weChatLayout.bindPayInfo(payInfo);
        creditCardLayout.bindPayInfo(payInfo);
    }
    private void bindObservables() {
        this.refreshLayouts();
        // bindActivity limits delivery of these streams to this activity's lifecycle.
        // PayLoadingAction and PayEventAction are each built with this activity.
        AppObservable.bindActivity(this, payManager.getLoadingState()).subscribe(new PayLoadingAction(this));
        AppObservable.bindActivity(this, payManager.getPayResults()).subscribe(new PayEventAction(this));
    }

    final void handlePayError(){
        ToastUtils.showToast(PayActivity2.this, R.string.pay_credit_alipay_pay_error_others);
    }
    public static void start(Context context, PayInfo payInfo, OrderInfo orderInfo) {
        Intent intent = new Intent(context, PayActivity2.class);
        intent.putExtra("payInfo", payInfo);
        intent.putExtra("orderInfo", orderInfo);
        context.startActivity(intent);
    }
    private void setClickListeners() {
        alipayLayout.getChargeButton().setOnClickListener(new PayFirstButtonListener(this));
        weChatLayout.getChargeButton().setOnClickListener(new PaySecondButtonListener(this));
        creditCardLayout.getChargeButton().setOnClickListener(new PayThirdButtonListener(this));
    }

    final void showStatusUnknownDialog() {
        RTDialogFragment statusUnknownDialogFragment = RTDialogFragment.newInstance(
                R.string.global_dialog_title, R.drawable.dialog_icon_hint,
                R.string.pay_server_status_unknown, false);
        // The dialog is shown before its confirm button is set, and confirming runs
        // PayFinishCallback.
        statusUnknownDialogFragment.show(getFragmentManager(), "statusUnknownDialogFragment");
        statusUnknownDialogFragment.setConfirmButton(R.string.pay_server_status_unknown_dialog_button_confirm,
                new PayFinishCallback(PayActivity2.this));
    }

    /**
     * The owed and available amounts go to PayBalanceDialogCallback, which runs on confirm.
     */
    private void showRebookOweDialog(int messageResId, double availableAmount, double oweAmount) {
        RTDialogFragment errorDialogFragment = RTDialogFragment.newInstance(R.string.global_dialog_title,
                R.drawable.dialog_icon_hint, messageResId, false);
        errorDialogFragment.show(getFragmentManager(), "errorDialogFragment");
        errorDialogFragment.setConfirmButton(R.string.tips_rebook_button_confirm,
                new PayBalanceDialogCallback(this, oweAmount, availableAmount));
    }

    /**
     * userInvalid is handed to PayFinishDialogCallback, which runs on confirm.
     */
    private void showRebookErrorDialog(int messageResId, boolean userInvalid) {
        RTDialogFragment errorDialogFragment = RTDialogFragment.newInstance(R.string.global_dialog_title,
                R.drawable.dialog_icon_hint, messageResId, false);
        errorDialogFragment.show(getFragmentManager(), "errorDialogFragment");
        errorDialogFragment.setConfirmButton(R.string.tips_rebook_button_confirm,
                new PayFinishDialogCallback(this, userInvalid));
    }

    /**
     * A null result gives the status-unknown dialog. Any non-null result first starts a
     * member-info sync. After that, order status 2 counts as success and opens trip list tab 1
     * with the booked dispatch order.
     */
    final void handleRebookResult(ReCreateNormalOrderResult result) {
        if (result == null) {
            showStatusUnknownDialog();
            return;
        }
        SyncMemberInfoService.startSync(this);
        if (result.getOrderStatus() == 2) {
            OrderInfo dispatchOrder = orderInfo.getDispatchOrder(1);
            // When there is no dispatch order for tab 1, a toast is shown and the trip list still
            // opens with a null order.
            if (dispatchOrder == null) {
                ToastUtils.showToast(this, "预订成功");
            }
            MyTripListActivity.startWithTab(this, 1, HomeActivity2.class, dispatchOrder);
            finish();
            return;
        }
        String bodyRs = result.getBodyRs();
        // For bodyRs "4" or "13", the message field is parsed as the owed amount, so it must hold
        // a decimal number. The owe dialog is then shown instead of the error path.
        if ("4".equals(bodyRs) || "13".equals(bodyRs)) {
            double oweAmount = Double.parseDouble(result.getMsg());
            showRebookOweDialog(R.string.tips_rebook_owe_2, result.getAvailableAmount(), oweAmount);
            return;
        }
        int messageResId = 0;
        boolean backToTripList = false;
        boolean userInvalid = false;
        // Other codes map to a message. Codes "6" and "10" also mark the user invalid, and "9"
        // sends the user back to the trip list instead of showing a dialog.
        if ("5".equals(bodyRs)) {
            messageResId = R.string.tips_rebook_no_car;
        } else if ("6".equals(bodyRs)) {
            userInvalid = true;
            messageResId = R.string.tips_rebook_user_invalid;
        } else if ("9".equals(bodyRs)) {
            backToTripList = true;
            messageResId = R.string.tips_rebook_order_invalid_r;
        } else if ("10".equals(bodyRs)) {
            userInvalid = true;
            messageResId = R.string.tips_rebook_user_not_exist;
        } else if ("19".equals(bodyRs)) {
            messageResId = R.string.tips_rebook_schedule_timeout;
        }
        // Any unlisted code, null included, falls back to the generic rebook failure text.
        if (messageResId == 0) {
            messageResId = R.string.tips_rebook_failure;
        }
        if (backToTripList) {
            ToastUtils.showToast(this, messageResId);
            MyTripListActivity.startWithTab(this, 0, HomeActivity2.class, null);
            finish();
        } else {
            showRebookErrorDialog(messageResId, userInvalid);
        }
    }

    /**
     * LoginErrorHandler gets the status first. A toast is shown only when it does not handle the
     * status: -2 picks the network message and any other value picks the server message.
     */
    final void handleRequestError(int status) {
        if (!LoginErrorHandler.handleLoginError(this, status)) {
            ToastUtils.showToast(this, status == -2 ? R.string.net_error_net : R.string.net_error_server_get);
        }
    }

    /** 1. 支付宝或微信 */
    static class PayFirstButtonListener implements View.OnClickListener {
        /**
         * Held weakly so a pending click listener does not keep a destroyed activity alive. A
         * click arriving after the activity is collected is ignored; the other three listeners
         * follow the same pattern.
         */
        private final WeakReference<PayActivity2> payActivityWeakReference;
        public PayFirstButtonListener(PayActivity2 payActivity2) {
            payActivityWeakReference = new WeakReference<>(payActivity2);
        }

        @Override
        public void onClick(View v) {
            PayActivity2 payActivity = payActivityWeakReference.get();
            if(payActivity==null){ return; }
            payActivity.submitAlipayPay();
        }
    }
    /** 2. 支付宝或微信 */
    static class PaySecondButtonListener implements View.OnClickListener {
        private final WeakReference<PayActivity2> payActivityWeakReference;
        public PaySecondButtonListener(PayActivity2 payActivity2) {
            payActivityWeakReference = new WeakReference<>(payActivity2);
        }

        @Override
        public void onClick(View v) {
            PayActivity2 payActivity = payActivityWeakReference.get();
            if(payActivity==null){ return; }
            payActivity.submitWeChatPay();
        }
    }
    /** 3. 银行卡 */
    static class PayThirdButtonListener implements View.OnClickListener {
        private final WeakReference<PayActivity2> payActivityWeakReference;
        public PayThirdButtonListener(PayActivity2 payActivity2) {
            payActivityWeakReference = new WeakReference<>(payActivity2);
        }
        @Override
        public void onClick(View v) {
            PayActivity2 payActivity = payActivityWeakReference.get();
            if(payActivity==null){ return; }
            payActivity.onCreditCardPay();
        }
    }
    /** 4. 不支付 */
    static class PayFourthButtonListener implements View.OnClickListener {
        private final WeakReference<PayActivity2>payActivityWeakReference;
        public PayFourthButtonListener(PayActivity2 payActivity2) {
            this.payActivityWeakReference = new WeakReference<>(payActivity2);
        }
        @Override
        public void onClick(View v) {
            PayActivity2 payActivity = payActivityWeakReference.get();
            if(payActivity==null){ return; }
            payActivity.showCancelDialog();
        }
    }

    /**
     * The confirm button has no listener, and the cancel button runs PayFailedDialogCallback.
     */
    final void showCancelDialog() {
        RTDialogFragment cancelDialogFragment = RTDialogFragment.newInstance(R.string.global_dialog_title,
                R.drawable.dialog_icon_cancle, R.string.pay_cancel_dialog_message);
        cancelDialogFragment.show(getFragmentManager(), "cancelDialogFragment");
        cancelDialogFragment.setConfirmButton(R.string.pay_cancel_dialog_button_confirm, (DateConfirmListener) null);
        cancelDialogFragment.setCancelButton(R.string.pay_cancel_dialog_button_cancel,
                new PayFailedDialogCallback(PayActivity2.this));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pay, menu);

        MenuItem menuItem = menu.findItem(R.id.action_not_pay);
        // The not-pay item gets a custom action view, and such a view receives the click itself.
        // That is why the listener is set on its TextView rather than handled in
        // onOptionsItemSelected.
        final View actionView = View.inflate(this, R.layout.view_global_action_view, null);
        TextView menuItemView = (TextView) actionView.findViewById(R.id.menuItemView);
        menuItemView.setText(R.string.pay_action_not_pay);
        menuItem.setActionView(actionView);
        menuItemView.setOnClickListener(new PayFourthButtonListener(this));
        return true;
    }
    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        switch (itemId){
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override protected void onDestroy() {
        // The release runs before super.onDestroy, and only if onCreate got far enough to create
        // the manager.
        if(payManager!=null){
            payManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 支付页面屏蔽返回键
    }

}
