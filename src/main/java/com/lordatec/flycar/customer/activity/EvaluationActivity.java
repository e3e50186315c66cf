/*
 * Shows one order's evaluation screen in one of two modes: a read-only view of an existing
 * evaluation, or a form with four rating bars and a comment box that is submitted in the
 * background. The order comes from the launching intent, either whole as a parcel or as an id
 * handed to OrderDetailLoadTask. showOrder picks the mode from orderInfo.getEvaluates(). Each mode
 * sets the evaluated flag and invalidates the options menu, so onCreateOptionsMenu offers the
 * share menu only for an evaluated order. The listener, callback and task objects each receive
 * this activity as an argument.
 */
package com.lordatec.flycar.customer.activity;

import android.app.ActionBar;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.Evaluates;
import com.lordatec.flycar.customer.model.IntegralRank;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.request.CreateOrderEvaluatesParam;
import com.lordatec.flycar.customer.net.request.CreateOrderEvaluatesResult;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.ShareDialogFragment;
import com.lordatec.flycar.customer.view.dialog.ShowPointDialogFragment;
import com.lordatec.flycar.customer.view.widget.EmptyLayout;
import com.lordatec.flycar.customer.view.widget.EvaluationDriverInfoView;
import com.lordatec.flycar.customer.view.widget.RTRatingBar;
import com.lordatec.flycar.customer.wxapi.WXEntryActivity;

public class EvaluationActivity extends AbsBaseActivity {

    /**
     * Null on the id path until it is assigned before showOrder runs; showOrder, submitEvaluation
     * and shareOrder all dereference it.
     */
    OrderInfo orderInfo;
    EmptyLayout emptyLayout;
    TextView lengthText;
    private View scrollView;
    private View submitButton;
    private EditText contentEdit;
    private TextView contactUsView;
    private TextView contentLabel;
    private TextView evaluationDate;
    private RTRatingBar serveRatingBar;
    private RTRatingBar driverRatingBar;
    private RTRatingBar cleanRatingBar;
    private RTRatingBar timeRatingBar;
    private EvaluationDriverInfoView driverInfoView;
    private InsideViewDisplayDelegate loadingDelegate;
    private OrderDetailLoadTask loadOrderTask;

    /**
     * True only while the read-only evaluation is shown; onCreateOptionsMenu reads it to decide
     * whether any menu is inflated.
     */
    private boolean evaluated;
    /**
     * Set true once a submission passes validation; while true, submitEvaluation returns at
     * once, so repeated taps do not start a second task.
     */
    boolean submitting;

    {
        evaluated = false;
        submitting = false;
    }

    /**
     * Only the id is passed, so the order is loaded in the background by loadOrderDetail.
     */
    public static void startById(Context context, long orderId) {
        Intent intent = new Intent(context, EvaluationActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Passing the whole order lets showOrderOrLoad skip the background load and show the order at
     * once.
     */
    public static void startWithOrder(Context context, OrderInfo orderInfo) {
        Intent intent = new Intent(context, EvaluationActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        context.startActivity(intent);
    }

    /**
     * Switches the screen to read-only: the bars are filled from the stored levels, the comment
     * sits in a disabled editor, and the contact link, length counter and submit button are
     * hidden.
     */
    void showEvaluation(Evaluates evaluates) {
        String dateText = DateUtils.formatMillis(evaluates.getEvaluateTime(), "yyyy-MM-dd HH:mm");
        evaluationDate.setText(dateText);
        // rating bars show the stored evaluation
        timeRatingBar.selectBar(1);
        cleanRatingBar.selectBar(1);
        driverRatingBar.selectBar(1);
        serveRatingBar.selectBar(1);
        // Time bar pairs with entirety level, clean with car, driver with driver, serve with
        // service, the same pairing submitEvaluation uses when it fills the param.
        timeRatingBar.setRating(evaluates.getEntiretyLevel());
        cleanRatingBar.setRating(evaluates.getCarLevel());
        driverRatingBar.setRating(evaluates.getDriverLevel());
        serveRatingBar.setRating(evaluates.getServiceLevel());
        contentLabel.setText(R.string.evaluate_content_title);
        contactUsView.setVisibility(View.GONE);
        contentEdit.setText(evaluates.getComment());
        contentEdit.setEnabled(false);
        lengthText.setVisibility(View.GONE);

        submitButton.setVisibility(View.GONE);
        // The flag must be set before invalidateOptionsMenu so the rebuilt menu includes the share
        // item.
        evaluated = true;
        invalidateOptionsMenu();
    }

    /**
     * Reports a successful submission. With a non-null rank and non-negative income and total, it
     * shows the points dialog and writes the total into the stored member info; for example,
     * income 5 and total 120 store 120 as the member's integral. If the rank is null or either
     * number is negative, only a success toast appears and stored info is left unchanged.
     */
    void showPoints(CreateOrderEvaluatesResult result) {
        int income = result.getIncomeIntegral();
        int balance = result.getTotalIntegral();
        IntegralRank levelInfo = result.getIntegralRank();
        if (levelInfo != null && income >= 0 && balance >= 0) {
            DialogFragment dialog = ShowPointDialogFragment
                    .newInstance(R.string.evaluate_success_dialog_title,
                            R.drawable.dialog_icon_hint, income, balance, levelInfo, 1);
            dialog.show(getFragmentManager(), "showPointDialog");

            MemberInfo memberInfo = AccountStore.getInstance(this).getMemberInfo();
            memberInfo.setIntegral(balance);
            AccountStore.getInstance(this).saveMemberInfo(memberInfo);

        } else {
            ToastUtils.showToast(this, R.string.evaluation_sucess);
        }
    }

    private void findViews() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        loadingDelegate = (InsideViewDisplayDelegate) findViewById(R.id.insideViewDisplayDelegate);
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
        scrollView = findViewById(R.id.pageScrollView);
        driverInfoView = (EvaluationDriverInfoView) findViewById(R.id.evaluationDriverInfoView);
        evaluationDate = (TextView) findViewById(R.id.evaluation_date);

        timeRatingBar = (RTRatingBar) findViewById(R.id.evaluate_time);
        cleanRatingBar = (RTRatingBar) findViewById(R.id.evaluate_clean);
        driverRatingBar = (RTRatingBar) findViewById(R.id.evaluate_driver);
        serveRatingBar = (RTRatingBar) findViewById(R.id.evaluate_serve);

        contentLabel = (TextView) findViewById(R.id.contentLabelTextView);
        contactUsView = (TextView) findViewById(R.id.contactUsTextView);
        contentEdit = (EditText) findViewById(R.id.contentEditText);
        lengthText = (TextView) findViewById(R.id.lengthTextView);
        submitButton = findViewById(R.id.submitButton);
    }

    private void bindListeners() {
        contactUsView.setOnClickListener(new EvaluationCallClickListener(this));
        submitButton.setOnClickListener(new EvaluationSubmitClickListener(this));
    }

    /**
     * Validates in a fixed order (time, clean, driver, serve, then comment length) and stops at
     * the first failure with that check's own toast, so an unrated clean bar is reported only once
     * the time bar is rated. A rating of 0 counts as unrated.
     */
    final void submitEvaluation() {
        if (submitting) return;
        CreateOrderEvaluatesParam param = new CreateOrderEvaluatesParam();
        param.setOrderId(orderInfo.getOrderId());
        if (timeRatingBar.getRating() == 0) {
            ToastUtils.showToast(this, R.string.evaluation_no_1);
            return;
        } else {
            param.setEntiretyLevel(timeRatingBar.getRating());
        }
        if (cleanRatingBar.getRating() == 0) {
            ToastUtils.showToast(this, R.string.evaluation_no_2);
            return;
        } else {
            param.setCarLevel(cleanRatingBar.getRating());
        }
        if (driverRatingBar.getRating() == 0) {
            ToastUtils.showToast(this, R.string.evaluation_no_3);
            return;
        } else {
            param.setDriverLevel(driverRatingBar.getRating());
        }
        if (serveRatingBar.getRating() == 0) {
            ToastUtils.showToast(this, R.string.evaluation_no_4);
            return;
        } else {
            param.setServiceLevel(serveRatingBar.getRating());
        }
        Editable contentEditable = contentEdit.getText();
        // Length is counted in bytes by FormatUtils.getByteLength, not in characters; exactly 140
        // passes and 141 is rejected.
        if (contentEditable != null
                && FormatUtils.getByteLength(contentEditable.toString()) > 140) {
            ToastUtils.showToast(this, R.string.evaluation_text_too_long);
            return;
        }
        if (contentEditable != null) {
            param.setComment(contentEditable.toString());
        } else {
            param.setComment(null);
        }
        // Set only after every check passes, so a rejected attempt lets the user correct the input
        // and tap again.
        submitting = true;
        ProgressDialogHelper dialogHelper =
                new ProgressDialogHelper(this, R.string.evaluation_ing);
        EvaluationSubmitTask submitTask = new EvaluationSubmitTask(this, dialogHelper);
        submitTask
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
    }

    /**
     * A parcelled order wins. Only when it is absent is the id path taken, and the loading
     * delegate gets an error mode built with this activity before the load starts.
     */
    private void showOrderOrLoad() {
        orderInfo = getIntent().getParcelableExtra("orderInfo");
        if (orderInfo == null) {
            loadingDelegate.setErrorMode(new EvaluationCallback(this));
            loadOrderDetail();
        } else {
            showOrder();
        }
    }

    final void loadOrderDetail() {
        // A missing extra yields id 0, which is passed to the task as is.
        long orderId = getIntent().getLongExtra("orderId", 0L);
        loadOrderTask = new OrderDetailLoadTask(this, loadingDelegate);
        // Kept in loadOrderTask so onDestroy can cancel it.
        loadOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, orderId);
    }

    /**
     * Reveals the scroll content and hands the order to the driver view. A null evaluates means
     * the order has not been evaluated yet, so it gets the form.
     */
    final void showOrder() {
        scrollView.setVisibility(View.VISIBLE);
        driverInfoView.setOrderInfo(orderInfo);
        Evaluates evaluates = orderInfo.getEvaluates();
        if (evaluates == null) {
            showEvaluateForm();
        } else {
            showEvaluation(evaluates);
        }
    }

    private void showEvaluateForm() {
        // rating bars accept input
        timeRatingBar.selectBar(2);
        cleanRatingBar.selectBar(2);
        driverRatingBar.selectBar(2);
        serveRatingBar.selectBar(2);

        contentLabel.setText(R.string.evaluate_content_title2);
        contactUsView.setVisibility(View.VISIBLE);
        contentEdit.setEnabled(true);
        lengthText.setVisibility(View.VISIBLE);
        contentEdit.addTextChangedListener(new CommentTextWatcher(this));
        submitButton.setVisibility(View.VISIBLE);
        evaluated = false;
        invalidateOptionsMenu();
    }

    /**
     * The id is written to the static WXEntryActivity.orderId before the share dialog is shown;
     * that field is shared across the process and holds only the latest order shared.
     */
    private void shareOrder() {
        WXEntryActivity.orderId = orderInfo.getOrderId();
        DialogFragment dialog = ShareDialogFragment.newInstance(3);
        dialog.show(getFragmentManager(), "shareDailog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);

        findViews();
        bindListeners();
        // findViews must run first because bindListeners and showOrderOrLoad use the fields it
        // fills.
        showOrderOrLoad();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu; showEvaluation and showEvaluateForm call
        // invalidateOptionsMenu so this runs again after the mode changes.
        if (evaluated) {
            getMenuInflater().inflate(R.menu.evaluation_detail, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        if (loadOrderTask != null) {
            // cancel(true) may interrupt the loading thread; the submit task is not held in a
            // field and is not cancelled here.
            loadOrderTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_share:
                shareOrder();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
