/*
 * Lets the user change the password. The submit button's listener and the checkbox listener both
 * receive this activity. submitPassword checks both fields and, if they pass, runs
 * ModifyPasswordTask with a progress dialog.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CompoundButton;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.widget.ClearEditText;

public class ModifyPasswordActivity extends AbsBaseActivity {

    private ClearEditText oldPasswordEdit;

    ClearEditText newPasswordEdit;

    private Button submitButton;

    private CompoundButton passwordCheckBox;

    public final static void start(Context context) {
        context.startActivity(new Intent(context, ModifyPasswordActivity.class));
    }

    private void findViews() {
        oldPasswordEdit = (ClearEditText) findViewById(R.id.passwordEditText);
        newPasswordEdit = (ClearEditText) findViewById(R.id.newPasswordEditText);
        submitButton = (Button) findViewById(R.id.submitButton);
        passwordCheckBox = (CompoundButton) findViewById(R.id.passwordCheckBox);
    }

    private void bindListeners() {
        submitButton.setOnClickListener(new PasswordSubmitClickListener(this));
        passwordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener2(this));
    }

    /**
     * Nothing happens unless both fields pass isValid. The task runs on the shared thread pool and
     * receives the old and new password as its two parameters, in that order.
     */
    final void submitPassword() {
        if (oldPasswordEdit.isValid() && newPasswordEdit.isValid()) {
            String oldPassword = oldPasswordEdit.getText().toString();
            String newPassword = newPasswordEdit.getText().toString();
            ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this, R.string.modify_password_loading);
            ModifyPasswordTask task = new ModifyPasswordTask(this, progressDialogHelper);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oldPassword, newPassword);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        findViews();
        bindListeners();
    }

    /**
     * The up button is handled here in onMenuItemSelected rather than in onOptionsItemSelected.
     * Home closes the screen, and any other item goes to the superclass.
     */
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
