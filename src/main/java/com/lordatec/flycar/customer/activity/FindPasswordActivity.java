/*
 * Resets a forgotten password in two steps: the mobile number requests a verification code, then
 * number, code and new password are sent together. Both steps validate their fields first and run
 * an AsyncTask on the thread pool behind a progress dialog. The activity is its own click listener
 * and VerificationCallback, so the outcome of the code request arrives in showSuccessMessage or
 * showErrorMessage. The help text carries a clickable span, built with this activity, over the
 * customer phone number.
 */
package com.lordatec.flycar.customer.activity;

import android.app.ActionBar;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.common.util.Validator;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.task.VerificationCallback;
import com.lordatec.flycar.customer.task.VerificationCodeTask;
import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;
import com.lordatec.flycar.customer.view.widget.ClearEditText;

public class FindPasswordActivity extends AbsBaseActivity implements View.OnClickListener, VerificationCallback {

    private Button resetButton;
    private Button verifyCodeButton;
    private EditText userNameEdit;
    private EditText verifyCodeEdit;
    ClearEditText passwordEdit;
    private CompoundButton passwordCheckBox;

    public static final void startFindPassword(Context context) {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        context.startActivity(intent);
    }

    private void findViews() {
        userNameEdit = (EditText) findViewById(R.id.userNameEditText);
        verifyCodeEdit = (EditText) findViewById(R.id.verifyCodeEditText);
        passwordEdit = (ClearEditText) findViewById(R.id.passwordEditText);
        verifyCodeButton = (Button) findViewById(R.id.verifyCodeButton);
        passwordCheckBox = (CompoundButton) findViewById(R.id.passwordCheckBox);
        resetButton = (Button) findViewById(R.id.resetButton);

        // The span covers the first occurrence of the phone string, so the help text must contain
        // it; for example, a phone string of length 12 found at index 8 gives a span from 8 to 20.
        TextView findTips = (TextView) findViewById(R.id.findTips);
        String helpTips = getString(R.string.find_password_help_tips);
        String helpPhone = getString(R.string.global_contact_customer_telephone);
        int start = helpTips.indexOf(helpPhone);
        int end = start + helpPhone.length();
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
        findTips.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(helpTips);
        spannableString.setSpan(new FindPasswordSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        findTips.setText(spannableString);
    }

    /**
     * Opens a call dialog with the same title and phone resources the help span marks.
     */
    final void callCustomerService() {
        String title = getString(R.string.global_contact_customer_title);
        String telephone = getString(R.string.global_contact_customer_telephone);
        DialogFragment dialog = CallPhoneDialogFragment.newInstance(title, telephone);
        dialog.show(getFragmentManager(), "callPhoneDailog");
    }

    private void bindListeners() {
        verifyCodeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        passwordCheckBox.setOnCheckedChangeListener(
                new PasswordVisibilityListener(this)
        );
    }

    /**
     * Does nothing if the number fails Validator.checkMobile; otherwise this activity is passed
     * both as the context and as the callback.
     */
    private void requestVerificationCode() {
        if (Validator.checkMobile(userNameEdit)) {
            String userName = userNameEdit.getText().toString();
            ProgressDialogHelper dialogHelper =
                    new ProgressDialogHelper(this, R.string.get_verification_loading);
            VerificationCodeTask.createWithType1(this, dialogHelper, this)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userName);
        }
    }

    @Override
    public void showSuccessMessage(int message) {
        // After a successful request the code button stays disabled for the rest of this screen's
        // life, as nothing here enables it again.
        verifyCodeButton.setEnabled(false);
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showErrorMessage(int message) {
        ToastUtils.showToast(this, message);
    }

    public void resetPassword() {
        // Checks run left to right and stop at the first failing field: mobile, then code, then
        // passwordEdit.isValid().
        if (Validator.checkMobile(userNameEdit) && Validator.checkVerificationCode(verifyCodeEdit) && passwordEdit.isValid()) {
            String userName = userNameEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            String verifyCode = verifyCodeEdit.getText().toString();
            ProgressDialogHelper dialogHelper =
                    new ProgressDialogHelper(this, R.string.find_password_loading);
            FindPasswordTask task = new FindPasswordTask(this, dialogHelper);
            // The task receives the strings in the order name, password, code, so it must read
            // them in that order.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userName, password, verifyCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verifyCodeButton:
                requestVerificationCode();
                break;
            case R.id.resetButton:
                resetPassword();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);

        // Replaces the title with the logo; the up arrow is handled in onMenuItemSelected by
        // finishing.
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(null);
        actionBar.setLogo(R.drawable.global_action_bar_logo);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        findViews();
        bindListeners();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onMenuItemSelected(featureId, item);
        }
    }

}
