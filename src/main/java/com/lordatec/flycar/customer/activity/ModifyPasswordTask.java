package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

/**
 * Sends the current and new password; on success stores the new one and closes the activity.
 */
class ModifyPasswordTask extends ContextNetTask {
    private String newPassword;
    final ModifyPasswordActivity activity;

    protected NetworkResponse<Void> requestChangePassword(String... as)
    {
        // Expects two arguments: as[0] is the current password and as[1] is the new one. Fewer
        // than two throws ArrayIndexOutOfBoundsException.
        String s = as[0];
        // Kept in a field so handleSuccess can save it after the request returns.
        newPassword = as[1];
        return CustomerApi.getInstance(activity.getBaseContext()).modifyPassword(s, newPassword);
    }

    @Override
    public void onError(int i, Object obj)
    {
        handleError(i, (Void)obj);
    }

    public void handleError(int i, Void void1)
    {
        // Uses the generic service error for any code not matched below: -2 shows the network
        // message and 115 shows the wrong-password message.
        String s = activity.getString(R.string.modify_password_service_error);
        if(i == -2)
            s = activity.getString(R.string.net_error_net);
        else
        if(i == 115)
            s = activity.getString(R.string.modify_password_wrong_password_error);
        ToastUtils.showToast(activity.getBaseContext(), s);
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleSuccess((Void)obj);
    }

    public void handleSuccess(Void void1)
    {
        ToastUtils.showToast(activity.getBaseContext(), R.string.modify_password_success);
        // Saved only after the server accepts the change, so a failed request leaves the stored
        // password as it was.
        AccountStore.getInstance(activity).savePassword(newPassword);
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return requestChangePassword(java.util.Arrays.copyOf(aobj, aobj.length, String[].class));
    }

    protected ModifyPasswordTask(ModifyPasswordActivity modifypasswordactivity, TaskProgressCallback taskprogresscallback)
    {
        super(taskprogresscallback);
        activity = modifypasswordactivity;
    }
}
