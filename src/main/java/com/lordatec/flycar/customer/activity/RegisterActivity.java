/*
 * Runs sign-up by phone number. The user first requests a verification code, then submits phone,
 * code, password and an invite code; each step runs as an AsyncTask on the thread pool with a
 * progress dialog. Both steps check the phone field first, and registration also checks the code
 * and the password. The activity is its own click listener and VerificationCallback. A help line
 * makes the customer service number inside its text clickable.
 */
package com.lordatec.flycar.customer.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.common.util.Validator;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.task.VerificationCallback;
import com.lordatec.flycar.customer.task.VerificationCodeTask;
import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;
import com.lordatec.flycar.customer.view.widget.ClearEditText;

public class RegisterActivity extends AbsBaseActivity implements View.OnClickListener, VerificationCallback {

    private EditText userNameEditText;
    private Button verifyCodeButton;
    private EditText verifyCodeEditText;
    ClearEditText passwordEditText;
    EditText inviteCodeEditText;
    Button registerButton;
    private CompoundButton articleCheckBox;
    private CompoundButton inviteCodeCheckBox;
    private CompoundButton passwordCheckBox;
    private View serviceProtocolView;
    private TextView phoneTextView;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ActionBar ab = getActionBar();
        ab.setTitle(null);
        ab.setLogo(R.drawable.global_action_bar_logo);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        initViews();
        initListeners();
    }
    private void initViews() {
        userNameEditText = (EditText) findViewById(R.id.userNameEditText);
        verifyCodeButton = (Button) findViewById(R.id.verifyCodeButton);
        verifyCodeEditText = (EditText) findViewById(R.id.verifyCodeEditText);
        passwordEditText = (ClearEditText) findViewById(R.id.passwordEditText);
        inviteCodeEditText = (EditText) findViewById(R.id.inviteCodeEditText);
        registerButton = (Button) findViewById(R.id.registerButton);
        articleCheckBox = (CompoundButton) findViewById(R.id.articleCheckBox);
        inviteCodeCheckBox = (CompoundButton) findViewById(R.id.inviteCodeCheckBox);
        passwordCheckBox = (CompoundButton) findViewById(R.id.passwordCheckBox);
        serviceProtocolView = findViewById(R.id.serviceProtocolView);
        phoneTextView = (TextView) findViewById(R.id.phoneTextView);

        // The telephone string is looked up inside the help text and only that range gets
        // AgreementClickableSpan. For example, a number starting at index 10 with 12 characters
        // spans 10 to 22. LinkMovementMethod is what lets the TextView deliver clicks to the span.
        String globalTips = getString(R.string.register_help_tips);
        String customerTel = getString(R.string.global_contact_customer_telephone);
        int indexOf = globalTips.indexOf(customerTel);

        phoneTextView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(globalTips);
        spannableString.setSpan(new AgreementClickableSpan(this), indexOf, indexOf + customerTel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        phoneTextView.setText(spannableString);
    }

    private void initListeners() {
        verifyCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        serviceProtocolView.setOnClickListener(this);
        // Each checkbox listener is built with this activity. The terms box uses
        // EnableButtonOnCheckListener, the invite box ClearTextOnUncheckListener and the password
        // box PasswordToggleListener.
        articleCheckBox.setOnCheckedChangeListener(new EnableButtonOnCheckListener(this));
        inviteCodeCheckBox.setOnCheckedChangeListener(new ClearTextOnUncheckListener(this));
        passwordCheckBox.setOnCheckedChangeListener(new PasswordToggleListener(this));
    }

    /**
     * Home closes the screen directly with finish.
     */
    @Override public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {

            case R.id.verifyCodeButton:
                requestVerifyCode();
                break;
            case R.id.serviceProtocolView:
                // Opens the service agreement page with a fixed title and a URL built from the
                // server configuration.
                WebViewActivity.start(this, "服务协议", NetworkUtils.getServerConfig(RegisterActivity.this).buildUrl(this, "/wap/user/serviceProtocol"));
                break;
            case R.id.registerButton:
                submitRegister();
                break;
        }
    }
    /**
     * Nothing runs unless the mobile check passes. THREAD_POOL_EXECUTOR lets the task run
     * alongside other AsyncTasks rather than on the default serial executor. This activity gets
     * the success or error message through its VerificationCallback methods.
     */
    private void requestVerifyCode() {
        if(Validator.checkMobile(userNameEditText)){
            String userName = userNameEditText.getText().toString();
            VerificationCodeTask verificationCodeTask = VerificationCodeTask.createWithType2(this,
                    new ProgressDialogHelper(this,R.string.get_verification_loading), this);
            verificationCodeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,userName);
        }
    }

    private void submitRegister() {
        // The checks short-circuit in order: mobile, verification code, password. The invite code
        // is taken as typed and may be empty. The four values go to RegisterTask in the order
        // name, password, code, invite code.
        if(Validator.checkMobile(userNameEditText) && Validator.checkVerificationCode(verifyCodeEditText) && passwordEditText.isValid()){
            String userName = userNameEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            String verificationCode = verifyCodeEditText.getText().toString();
            String inviteCode = inviteCodeEditText.getText().toString();
            RegisterTask registerTask = new RegisterTask(this,new ProgressDialogHelper(this,R.string.register_loading));
            registerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,userName,password,verificationCode,inviteCode);
        }
    }

    /**
     * After a successful code request the code button is disabled, and nothing in this activity
     * enables it again.
     */
    @Override public void showSuccessMessage(int message) {
        verifyCodeButton.setEnabled(false);
        ToastUtils.showToast(this,message);
    }

    @Override public void showErrorMessage(int message) {
        ToastUtils.showToast(this,message);
    }
    /**
     * Shows a call dialog with the customer service title and telephone number.
     */
    final void showCustomerPhoneDialog() {
        CallPhoneDialogFragment.newInstance(
                getString(R.string.global_contact_customer_title),
                getString(R.string.global_contact_customer_telephone))
                .show(getFragmentManager(), "callPhoneDailog");
    }

    public static final void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }
}
