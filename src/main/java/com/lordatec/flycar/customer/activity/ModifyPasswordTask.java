/*
 * Background task that changes the account password and, on success, saves the new password
 * locally and closes ModifyPasswordActivity. requestChangePassword keeps the new password in a
 * field on the background thread. handleSuccess, which only receives a Void result, reads that
 * field to write it to AccountStore.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class ModifyPasswordTask extends ContextNetTask {
    private String newPassword;
    final ModifyPasswordActivity activity;

    protected NetworkResponse<Void> requestChangePassword(String... params)
    {
        // Expects two arguments: params[0] is the current password and params[1] is the new one. Fewer
        // than two throws ArrayIndexOutOfBoundsException.
        String oldPassword = params[0];
        // Stored here because handleSuccess has no other way to get the new password.
        newPassword = params[1];
        return CustomerApi.getInstance(activity.getBaseContext()).modifyPassword(oldPassword, newPassword);
    }

    @Override
    public void onError(int errorCode, Object result)
    {
        handleError(errorCode, (Void)result);
    }

    public void handleError(int errorCode, Void result)
    {
        String s = activity.getString(R.string.modify_password_service_error);
        // The default is the service error. -2 gives the network message and 115 the
        // wrong-password message. For example, code 115 toasts
        // modify_password_wrong_password_error, and code 500 toasts the service error.
        if(errorCode == -2)
            s = activity.getString(R.string.net_error_net);
        else
        if(errorCode == 115)
            s = activity.getString(R.string.modify_password_wrong_password_error);
        ToastUtils.showToast(activity.getBaseContext(), s);
    }

    @Override
    public void onSuccess(Object result)
    {
        handleSuccess((Void)result);
    }

    public void handleSuccess(Void result)
    {
        ToastUtils.showToast(activity.getBaseContext(), R.string.modify_password_success);
        // The saved password changes only after the server has accepted the change, so a failure
        // keeps the old saved value.
        AccountStore.getInstance(activity).savePassword(newPassword);
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return requestChangePassword(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    protected ModifyPasswordTask(ModifyPasswordActivity modifypasswordactivity, TaskProgressCallback taskprogresscallback)
    {
        super(taskprogresscallback);
        activity = modifypasswordactivity;
    }
}
