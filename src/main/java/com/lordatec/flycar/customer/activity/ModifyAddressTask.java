/*
 * Sends an edited address to the server for the address editor and turns the result into user
 * feedback. doInBackground performs the call. onFailure chooses a toast or dialog by status code.
 * onSuccess shows a success toast, sets RESULT_OK and closes the editor.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.ModifyAddressInfoResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

class ModifyAddressTask extends ContextNetTask<AddressInfo, ModifyAddressInfoResult> {

    final CommonAddressEditActivity activity;

    protected ModifyAddressTask(CommonAddressEditActivity activity, TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<ModifyAddressInfoResult> doInBackground(AddressInfo... addressInfos) {
        // Only the first AddressInfo argument is sent.
        return CustomerApi.getInstance(activity).modifyAddressInfo(addressInfos[0]);
    }

    @Override
    public void onFailure(int statusCode, ModifyAddressInfoResult data) {
        // -2: network unavailable, 138: address list full, 145: address name already used
        if (statusCode == -2) {
            ToastUtils.showToast(activity, R.string.net_error_net);
        } else if (statusCode == 138) {
            // Status 138 is reported in a dialog fragment rather than a short toast, with a single
            // confirm button.
            RTDialogFragment fragment = RTDialogFragment.newInstance(R.string.edit_common_address_full,
                    false);
            // The cast selects the DateConfirmListener overload of setConfirmButton for the null
            // listener.
            fragment.setConfirmButton(R.string.tips_know_tips, (DateConfirmListener) null);
            fragment.show(activity.getFragmentManager(), "addressFullDialog");
        } else if (statusCode == 145) {
            ToastUtils.showToast(activity, R.string.edit_common_address_name_exist);
        } else {
            // Any code not handled above, for example 500, falls back to the generic save-failed
            // toast.
            ToastUtils.showToast(activity, R.string.edit_common_asve_failed);
        }
    }

    @Override
    public void onSuccess(ModifyAddressInfoResult data) {
        ToastUtils.showToast(activity, R.string.edit_common_asve_success);
        // RESULT_OK before finish tells the starting screen that the address changed.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
