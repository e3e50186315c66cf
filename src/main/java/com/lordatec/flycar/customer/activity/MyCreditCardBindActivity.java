/*
 * Runs a two-step credit card binding flow in one container: the step 1 fragment collects bank and
 * card number, and the step 2 fragment is stacked on top of it to fill a BindCreditCardParam. The
 * fragment back stack depth (0 or 1) decides both the next-step button's label and what a click on
 * it does. It submits through CreditCardBindTask and returns an Intent whose bindStatus extra
 * tells the caller the outcome, since both exits use RESULT_OK. orderId decides whether the
 * binding is tied to an order and which exit message is shown.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.MyCreditCardBindStep1Fragment;
import com.lordatec.flycar.customer.activity.fragment.MyCreditCardBindStep2Fragment;
import com.lordatec.flycar.customer.net.request.BindCreditCardParam;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

public class MyCreditCardBindActivity extends AbsBaseActivity  implements FragmentManager.OnBackStackChangedListener, View.OnClickListener{
    /**
     * Shared by both steps; onBackStackChanged relabels it and re-tags it "step1" or "step2".
     */
    private Button nextStepButton;
    private boolean isFromPay;
    /**
     * A value above 0 means the screen was opened for an order; start() passes no extra, so it
     * stays 0.
     */
    long orderId;
    /**
     * Set on the first submission so that repeated taps on the bind button do not start a second
     * CreditCardBindTask.
     */
    boolean binding = false;

    /**
     * Opens the flow for an order and expects a result; the Intent written by finishWithResult or
     * finishUnbound arrives in the caller's onActivityResult.
     */
    public static void startForResult(Activity activity,int requestCode, long orderId){
        Intent intent = new Intent(activity, MyCreditCardBindActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isFromPay", true);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Opens the flow with no order, so orderId reads back as 0 and submitBinding sends enterFlag
     * 2.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCreditCardBindActivity.class);
        context.startActivity(intent);
    }

    /**
     * Adds the entry context to the parameters filled by step 2 and runs the bind request off the
     * UI thread. For example, startForResult with orderId 42 sends orderId 42 with enterFlag 1,
     * while start() sends only enterFlag 2.
     */
    private void submitBinding(BindCreditCardParam param) {
        if (binding) {
            return;
        }
        binding = true;
        if (orderId > 0) {
            param.setOrderId(orderId);
            param.setEnterFlag(1);
        } else {
            param.setEnterFlag(2);
        }

        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this,R.string.my_credit_card_bind_binding);
        CreditCardBindTask task = new CreditCardBindTask(this,progressDialogHelper);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
    }

    /**
     * Reports success with bindStatus true, plus bookStatus as given by the caller, under
     * RESULT_OK.
     */
    void finishWithResult(boolean bookStatus) {
        Intent data = new Intent();
        data.putExtra("bindStatus", true);
        data.putExtra("bookStatus", bookStatus);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Shows an error message resource in a one-button dialog.
     */
    void showErrorDialog(int resId) {
        RTDialogFragment dialogFragment = RTDialogFragment.newInstance(
                R.string.global_dialog_title,
                R.drawable.dialog_icon_hint,
                resId,
                false
        );
        dialogFragment.show(getFragmentManager(), "errorDialogFragment");
        // The confirm button is given no listener.
        dialogFragment.setConfirmButton(R.string.my_credit_card_bind_error_dialog_button, (DateConfirmListener) null);
    }

    /**
     * Shown when back is pressed on step 1. The message depends on whether an order is pending,
     * and the cancel button, not the confirm button, carries CreditCardBindConfirmListener.
     */
    private void showExitDialog() {
        RTDialogFragment dialogFragment = RTDialogFragment.newInstance(
                R.string.global_dialog_title,
                R.drawable.dialog_icon_band,
                orderId > 0 ? R.string.my_credit_card_bind_cancel_dialog_tips_book : R.string.my_credit_card_bind_cancel_dialog_tips_bind
        );
        dialogFragment.show(getFragmentManager(), "cancelDialogFragment");
        dialogFragment.setConfirmButton(R.string.my_credit_card_bind_cancel_dialog_button_confirm, (DateConfirmListener) null);
        dialogFragment.setCancelButton(R.string.my_credit_card_bind_cancel_dialog_button_cancel, new CreditCardBindConfirmListener(this));
    }


    /**
     * Also uses RESULT_OK, so callers must read bindStatus to tell an abandoned binding from a
     * completed one.
     */
    final void finishUnbound() {
        Intent data = new Intent();
        data.putExtra("bindStatus", false);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A back stack entry means step 2 is showing, so back first asks before leaving step 2,
        // and only on step 1 does it offer to leave the whole screen.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            RTDialogFragment dialogFragment = RTDialogFragment.newInstance(
                    R.string.global_dialog_title,
                    R.drawable.dialog_icon_band,
                    R.string.my_credit_card_bind_return_dialog_tips
            );
            dialogFragment.show(getFragmentManager(), "returnDialogFragment");
            dialogFragment.setConfirmButton(R.string.my_credit_card_bind_return_dialog_button, new CreditCardBindCancelListener(this));
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onBackStackChanged() {
        int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
        // Depths above 1 are not expected, because only one transaction is ever added to the back
        // stack, so they leave the button unchanged.
        if (backStackEntryCount == 0) {
            nextStepButton.setText("下一步");
            nextStepButton.setTag("step1");
        } else if (backStackEntryCount == 1) {
            nextStepButton.setText("立即绑定");
            nextStepButton.setTag("step2");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextStepButton:
                int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
                // At depth 0, step 2 is added on top of step 1 rather than replacing it, so step 1
                // stays in the container. The back stack entry raises the depth to 1, which
                // triggers onBackStackChanged to relabel the button.
                if (backStackEntryCount == 0) {
                    Fragment fragment = getFragmentManager().findFragmentByTag("step1");
                    if (fragment != null && fragment instanceof MyCreditCardBindStep1Fragment) {
                        MyCreditCardBindStep1Fragment step1 = (MyCreditCardBindStep1Fragment) fragment;
                        if (step1.validateInput()) {
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            fragmentTransaction.add(
                                    R.id.container,
                                    MyCreditCardBindStep2Fragment.newInstance(
                                            step1.getSelectedBank(),
                                            step1.getCardNum()
                                    ),
                                    "step2"
                            );
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        }
                    }
                } else if (backStackEntryCount == 1) {
                    Fragment fragment = getFragmentManager().findFragmentByTag("step2");
                    if (fragment != null && fragment instanceof MyCreditCardBindStep2Fragment) {
                        BindCreditCardParam param = new BindCreditCardParam();
                        boolean fillResult = ((MyCreditCardBindStep2Fragment) fragment).fillBindParam(param);
                        if (fillResult) {
                            submitBinding(param);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credit_card_bind);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // On first creation the extras are read and step 1 is added. On recreation the
        // FragmentManager restores the fragments itself, so adding step 1 again would stack a
        // duplicate; the two fields come back from onSaveInstanceState instead.
        if (savedInstanceState == null) {
            orderId = getIntent().getLongExtra("orderId", 0);
            isFromPay = getIntent().getBooleanExtra("isFromPay", false);
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, MyCreditCardBindStep1Fragment.newInstance(), "step1")
                    .commit();
        } else {
            orderId = savedInstanceState.getLong("orderId");
            isFromPay = savedInstanceState.getBoolean("isFromPay", false);
        }
        getFragmentManager().addOnBackStackChangedListener(this);

        nextStepButton = (Button) findViewById(R.id.nextStepButton);
        nextStepButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button goes through onBackPressed so that it shows the same confirmation
            // dialogs as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match those read in onCreate when the activity is recreated.
        outState.putLong("orderId", orderId);
        outState.putBoolean("isFromPay", isFromPay);
    }
}
