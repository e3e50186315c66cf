/*
 * Resets a password on the server from a login id, new password and verification code, passed to
 * execute in that order. The outcome is shown as a toast, and FindPasswordActivity closes only on
 * success.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class FindPasswordTask extends ContextNetTask<String, Void> {
    final FindPasswordActivity activity;

    protected FindPasswordTask(FindPasswordActivity activity, TaskProgressCallback callback) {
        super(callback);

        this.activity = activity;
    }

    @Override
    protected NetworkResponse<Void> doInBackground(String... values) {
        // 0: "loginId", 1:"Password", 2:"VerificationCode"
        String userName = values[0];
        String password = values[1];
        String verifyCode = values[2];
        // The API takes the verification code before the password, the reverse of the order in the
        // values array.
        return CustomerApi.getInstance(activity.getBaseContext())
                .findPassword(userName, verifyCode, password);
    }

    @Override
    public void onFailure(int errorCode, Void result) {
        // The generic failure text is the default, replaced only for known codes: -2 network
        // error, 107 unregistered user, 114 wrong verification code, 119 account error.
        String errorTip = activity.getString(R.string.find_password_failed);
        if (errorCode == -2) {
            errorTip = activity.getString(R.string.net_error_net);
        } else if (errorCode == 107) {
            errorTip = activity.getString(R.string.find_password_un_register_user_error);
        } else if (errorCode == 114) {
            errorTip = activity.getString(R.string.find_password_verification_error);
        } else if (errorCode == 119) {
            errorTip = activity.getString(R.string.login_account_error);
        }
        ToastUtils.showToast(activity, errorTip);
    }

    @Override
    public void onSuccess(Void result) {
        ToastUtils.showToast(activity, activity.getString(R.string.find_password_success));
        // On failure the activity stays open, so the user can correct the input and try again.
        activity.finish();
    }

    /**
     * Returns false for this task; what the flag changes is decided in ContextNetTask.
     */
    @Override
    protected boolean isContextRequired() {
        return false;
    }
}
