/*
 * Shows the member's usable and frozen amounts and lets the user top up by Alipay or WeChat.
 * loadMemberInfo clears the chosen amount, shows the loading view and runs MemberInfoTask, which
 * is given this activity. The top-up amount comes back from ChargeAmountListActivity through
 * onActivityResult. Pay requests are pushed into PaymentManager's payRequests, and its loading
 * state and pay results are observed through AppObservable.bindActivity. onDestroy cancels the
 * load and releases the PaymentManager.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.account.LoginErrorHandler;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.net.request.CreatePayParamsRequest;
import com.lordatec.flycar.customer.order.PaymentManager;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

import rx.android.app.AppObservable;

public class MyBalanceActivity extends AbsBaseActivity implements View.OnClickListener {

    private View loadingView;

    private View contentView;

    private TextView usableAmountText;

    private TextView frozenAmountText;

    private TextView payNumText;

    private View frozenDivider;

    private View frozenView;

    private View frozenTextView;

    private View payNumView;

    private View aliPayView;

    private View cardPayView;

    private MemberInfoTask loadTask;

    private PaymentManager balancePresenter;

    /**
     * The top-up amount chosen in ChargeAmountListActivity, not the account balance. It is 0 until
     * an amount is returned and again after each load, and 0 blocks both pay buttons.
     */
    private double balance = 0d;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyBalanceActivity.class);
        context.startActivity(intent);
    }

    /**
     * A frozen quota of 0 or less hides the frozen divider, row and label instead of showing a
     * zero amount. The final two lines undo the loading state that loadMemberInfo set.
     */
    void showBalance(MemberInfo memberInfo) {
        usableAmountText.setText("￥" + FormatUtils.formatDecimal(memberInfo.getAvailableAmount()));
        if (memberInfo.getFreezingQuota() > 0) {
            frozenAmountText.setText("￥" + FormatUtils.formatDecimal(memberInfo.getFreezingQuota()));
        } else {
            frozenDivider.setVisibility(View.GONE);
            frozenView.setVisibility(View.GONE);
            frozenTextView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * LoginErrorHandler handles the code first; the generic server error toast appears only when
     * it returns false.
     */
    final void showAccountError(int errorCode) {
        if (!LoginErrorHandler.handleLoginError(this, errorCode)) {
            ToastUtils.showToast(this, R.string.net_error_server_get);
        }
    }

    /**
     * Because the chosen amount and its text are cleared here, a reload drops any amount already
     * picked, and the user must pick again before paying.
     */
    private void loadMemberInfo() {
        balance = 0d;
        payNumText.setText("");
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadTask = new MemberInfoTask(this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void bindListeners() {
        payNumView.setOnClickListener(this);
        aliPayView.setOnClickListener(this);
        cardPayView.setOnClickListener(this);
    }

    private void findViews() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        contentView = findViewById(R.id.content_view);
        loadingView = findViewById(R.id.loading_layouot);
        usableAmountText = (TextView) findViewById(R.id.account_useful);
        frozenAmountText = (TextView) findViewById(R.id.account_frozen);
        payNumText = (TextView) findViewById(R.id.pay_num);
        frozenDivider = findViewById(R.id.account_frozen_divider);
        frozenView = findViewById(R.id.account_frozen_view);
        frozenTextView = findViewById(R.id.account_frozen_textview);
        payNumView = findViewById(R.id.pay_num_view);
        aliPayView = findViewById(R.id.pay_ali);
        cardPayView = findViewById(R.id.pay_card);
    }

    private void subscribePresenter() {
        AppObservable.bindActivity(this, balancePresenter.getLoadingState()).subscribe(new BalanceLoadingListener(this));
        AppObservable.bindActivity(this, balancePresenter.getPayResults()).subscribe(new BalanceStateListener(this));
    }

    final void reload() {
        loadMemberInfo();
    }

    final void showAliPayError() {
        ToastUtils.showToast(this, R.string.pay_credit_alipay_pay_error_others);
    }

    final void showUnknownStatusDialog() {
        RTDialogFragment fragment = RTDialogFragment.newInstance(R.string.global_dialog_title, R.drawable.dialog_icon_hint, R.string.pay_server_status_unknown, false);
        fragment.show(getFragmentManager(), "statusUnknownDialogFragment");
        fragment.setConfirmButton(R.string.pay_server_status_unknown_dialog_button_confirm, (DateConfirmListener) null);
    }

    /**
     * Sends the chosen amount with the Alipay type and a null third argument. The outcome arrives
     * through the pay result stream subscribed in subscribePresenter.
     */
    private void requestAliPay() {
        CreatePayParamsRequest request = new CreatePayParamsRequest(CreatePayParamsRequest.PAY_TYPE_ALIPAY, balance, null);
        balancePresenter.payRequests.onNext(request);
    }

    private void requestWeChatPay() {
        // If isWeChatInstalled returns false, no request is sent from here.
        if (balancePresenter.isWeChatInstalled()) {
            CreatePayParamsRequest request = new CreatePayParamsRequest(CreatePayParamsRequest.PAY_TYPE_WEICHAT, balance, null);
            balancePresenter.payRequests.onNext(request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees every result first. Here only a successful result with request code 1
        // is read, as "chargeAmount", with 0 if the extra is absent. For example, 50.0 sets
        // balance to 50.0 and shows it formatted after the ￥ sign.
        balancePresenter.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            balance = data.getDoubleExtra("chargeAmount", 0);
            payNumText.setText("￥" + FormatUtils.formatDecimal(balance));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_num_view://充值金额
                ChargeAmountListActivity.start(this, 1, 0.0);
                break;
            case R.id.pay_ali:
                // An exact 0 check works because balance is reset to 0 on each load and changes
                // only when a charge amount is returned.
                if (balance == 0) {
                    ToastUtils.showToast(this, R.string.my_residual_amount_empty);
                } else {
                    requestAliPay();
                }
                break;
            case R.id.pay_card:
                if (balance == 0) {
                    ToastUtils.showToast(this, R.string.my_residual_amount_empty);
                } else {
                    requestWeChatPay();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_residual_amount);
        // The presenter is created before subscribePresenter subscribes to it. Views are
        // bound before listeners are set and before the load.
        balancePresenter = new PaymentManager(this);
        findViews();
        bindListeners();
        loadMemberInfo();
        subscribePresenter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.my_residual_amount, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        cancelTask(loadTask);
        if (balancePresenter != null) {
            balancePresenter.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The detail menu item opens MyBillActivity; any other item goes to the superclass.
        if (item.getItemId() == R.id.my_residual_amount_detail) {
            MyBillActivity.start(this);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
