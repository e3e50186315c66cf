/*
 * Changes the account's phone number in two steps: request a verification code for the entered
 * number, then submit the number, code and password. Each step is checked by Validator first and
 * then runs as a task on the thread pool behind a progress dialog. This activity is the click
 * listener for both buttons and the VerificationCallback the code task reports to. The help text
 * has the customer service number turned into a PhoneNumLinkSpan, and callCustomerService opens a
 * call dialog for that number.
 */
package com.lordatec.flycar.customer.activity;

import android.app.ActionBar;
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

public class ModifyPhoneNumActivity extends AbsBaseActivity implements View.OnClickListener, VerificationCallback {

    private EditText phoneEdit;

    private EditText verifyCodeEdit;

    ClearEditText passwordEdit;

    private Button verifyCodeButton;

    private Button modifyButton;

    private CompoundButton passwordCheckBox;

    public final static void start(Context context) {
        context.startActivity(new Intent(context, ModifyPhoneNumActivity.class));
    }

    private void findViews() {
        phoneEdit = (EditText) findViewById(R.id.phoneEditText);
        verifyCodeEdit = (EditText) findViewById(R.id.verifyCodeEditText);
        passwordEdit = (ClearEditText) findViewById(R.id.passwordEditText);
        verifyCodeButton = (Button) findViewById(R.id.verifyCodeButton);
        modifyButton = (Button) findViewById(R.id.modifyButton);
        passwordCheckBox = (CompoundButton) findViewById(R.id.passwordCheckBox);
        // The tips string must contain the service number, or indexOf gives -1 and setSpan throws.
        // For example, tips "Call 123 for help" with number "123" give a span from 5 to 8.
        // LinkMovementMethod is what lets the span react to taps.
        TextView findTips = (TextView) findViewById(R.id.findTips);
        String tips = getString(R.string.find_password_help_tips);
        String phoneNum = getString(R.string.global_contact_customer_telephone);
        int start = tips.indexOf(phoneNum);
        findTips.setMovementMethod(LinkMovementMethod.getInstance());
        int end = start + phoneNum.length();
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(new PhoneNumLinkSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        findTips.setText(spannableString);
    }

    /**
     * Package-visible so other classes in the package, given this activity, can open the dialog.
     * Title and number come from the same resources the help text uses.
     */
    final void callCustomerService() {
        String contactName = getString(R.string.global_contact_customer_title);
        String phoneNum = getString(R.string.global_contact_customer_telephone);
        CallPhoneDialogFragment callDialog = CallPhoneDialogFragment.newInstance(contactName, phoneNum);
        callDialog.show(getFragmentManager(), "callPhoneDailog");
    }

    private void bindListeners() {
        verifyCodeButton.setOnClickListener(this);
        modifyButton.setOnClickListener(this);
        passwordCheckBox.setOnCheckedChangeListener(new PhonePasswordVisibilityListener(this));
    }

    private void unregisterUpgradeReceiver() {

    }

    /**
     * An invalid number stops here. The task gets this activity as the callback for its success
     * and error messages.
     */
    private void requestVerificationCode() {
        if (Validator.checkMobile(phoneEdit)) {
            String phoneNum = phoneEdit.getText().toString();
            ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this, R.string.get_verification_loading);
            VerificationCodeTask task = VerificationCodeTask.createWithType3(this, progressDialogHelper, this);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phoneNum);
        }
    }

    /**
     * All three checks must pass, and && skips the later validators after the first failure. The
     * task receives number, code and password in that order.
     */
    private void submitModification() {
        if (Validator.checkMobile(phoneEdit) && Validator.checkVerificationCode(verifyCodeEdit) && passwordEdit.isValid()) {
            String phoneNum = phoneEdit.getText().toString();
            String verifyCode = verifyCodeEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this, R.string.modify_phone_num_loading);
            ModifyPhoneNumTask task = new ModifyPhoneNumTask(this, progressDialogHelper);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phoneNum, verifyCode, password);
        }
    }

    @Override
    public void showSuccessMessage(int resId) {
        verifyCodeButton.setEnabled(false);
        ToastUtils.showToast(this, resId);
    }

    @Override
    public void showErrorMessage(int errorMessage) {
        ToastUtils.showToast(this, errorMessage);
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view id are ignored.
        switch (view.getId()) {
            case R.id.verifyCodeButton:
                requestVerificationCode();
                break;
            case R.id.modifyButton:
                submitModification();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_num);
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(R.string.modify_phone_num_title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Views are bound first, because bindListeners attaches listeners to them.
        findViews();
        bindListeners();
        unregisterUpgradeReceiver();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onMenuItemSelected(featureId, item);
                break;
        }
        return result;
    }
}
