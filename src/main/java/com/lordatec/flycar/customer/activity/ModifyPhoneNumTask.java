package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

/**
 * Submits a phone-number change; on success updates the stored account phone and closes the
 * activity.
 */
class ModifyPhoneNumTask extends ContextNetTask {
    private String newPhoneNum;
    final ModifyPhoneNumActivity activity;

    protected NetworkResponse<Void> requestChangePhone(String... as)
    {
        // Expects three arguments: as[0] is the new number, and the other two are passed to
        // modifyPhone in order. Fewer throws ArrayIndexOutOfBoundsException.
        newPhoneNum = as[0];
        String s = as[1];
        String s1 = as[2];
        return CustomerApi.getInstance(activity.getBaseContext()).modifyPhone(newPhoneNum, s, s1);
    }

    @Override
    public void onError(int i, Object obj)
    {
        handleError(i, (Void)obj);
    }

    public void handleError(int i, Void void1)
    {
        // Generic service error unless the code matches: -2 network, 130 phone already registered,
        // 114 verification code, 115 password.
        String s = activity.getString(R.string.modify_phone_num_service_error);
        if(i == -2)
            s = activity.getString(R.string.net_error_net);
        else
        if(i == 130)
            s = activity.getString(R.string.modify_phone_num_phone_exist_error);
        else
        if(i == 114)
            s = activity.getString(R.string.modify_phone_verify_code_error);
        else
        if(i == 115)
            s = activity.getString(R.string.modify_phone_password_error);
        ToastUtils.showToast(activity.getBaseContext(), s);
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleSuccess((Void)obj);
    }

    public void handleSuccess(Void void1)
    {
        // The local phone is updated only on success, before the toast and finish.
        AccountStore.getInstance(activity).updatePhone(newPhoneNum);
        ToastUtils.showToast(activity.getBaseContext(), R.string.modify_phone_num_success);
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return requestChangePhone(java.util.Arrays.copyOf(aobj, aobj.length, String[].class));
    }

    protected ModifyPhoneNumTask(ModifyPhoneNumActivity modifyphonenumactivity, TaskProgressCallback taskprogresscallback)
    {
        super(taskprogresscallback);
        activity = modifyphonenumactivity;
    }
}
