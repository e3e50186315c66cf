/*
 * Background task that changes the account phone number and, on success, updates the stored phone
 * and closes ModifyPhoneNumActivity. requestChangePhone keeps the new number in a field on the
 * background thread. handleSuccess reads that field later because its result is Void. handleError
 * maps known server codes to specific toasts.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class ModifyPhoneNumTask extends ContextNetTask {
    private String newPhoneNum;
    final ModifyPhoneNumActivity activity;

    protected NetworkResponse<Void> requestChangePhone(String... params)
    {
        // Expects three arguments: params[0] is the new number, and the other two are passed to
        // modifyPhone in order. Fewer throws ArrayIndexOutOfBoundsException.
        newPhoneNum = params[0];
        String verifyCode = params[1];
        String password = params[2];
        // The arguments go to modifyPhone in the same order they were passed to execute.
        return CustomerApi.getInstance(activity.getBaseContext()).modifyPhone(newPhoneNum, verifyCode, password);
    }

    @Override
    public void onError(int errorCode, Object result)
    {
        handleError(errorCode, (Void)result);
    }

    public void handleError(int errorCode, Void result)
    {
        String s = activity.getString(R.string.modify_phone_num_service_error);
        // The default is the service error toast. -2 is the network message, 130 the phone-exists
        // message, 114 the verify-code message and 115 the password message. For example, code 114
        // toasts modify_phone_verify_code_error.
        if(errorCode == -2)
            s = activity.getString(R.string.net_error_net);
        else
        if(errorCode == 130)
            s = activity.getString(R.string.modify_phone_num_phone_exist_error);
        else
        if(errorCode == 114)
            s = activity.getString(R.string.modify_phone_verify_code_error);
        else
        if(errorCode == 115)
            s = activity.getString(R.string.modify_phone_password_error);
        ToastUtils.showToast(activity.getBaseContext(), s);
    }

    @Override
    public void onSuccess(Object result)
    {
        handleSuccess((Void)result);
    }

    public void handleSuccess(Void result)
    {
        // The stored phone is updated only on success, before the toast and finish.
        AccountStore.getInstance(activity).updatePhone(newPhoneNum);
        ToastUtils.showToast(activity.getBaseContext(), R.string.modify_phone_num_success);
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return requestChangePhone(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    protected ModifyPhoneNumTask(ModifyPhoneNumActivity modifyphonenumactivity, TaskProgressCallback taskprogresscallback)
    {
        super(taskprogresscallback);
        activity = modifyphonenumactivity;
    }
}
