/*
 * Deletes one saved address over the network for the address editor and reports the outcome.
 * doInBackground makes the API call. onFailure and onSuccess are the callbacks for the two
 * outcomes: both show a toast, and success also closes the editor with RESULT_OK.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class DeleteAddressTask extends ContextNetTask<AddressInfo, Void> {

    final CommonAddressEditActivity activity;

    protected DeleteAddressTask(CommonAddressEditActivity activity, TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<Void> doInBackground(AddressInfo... addressInfos) {
        // Only the first AddressInfo argument is used; its id is wrapped in a one-element array
        // for the delete call.
        return CustomerApi.getInstance(activity).deleteAddressInfo(new long[]{addressInfos[0].getAddressId()});
    }

    @Override
    public void onFailure(int statusCode, Void data) {
        // -2: network unavailable
        if (statusCode == -2) {
            ToastUtils.showToast(activity, R.string.net_error_net);
        } else {
            // Any status other than -2 gets the generic delete-failed message.
            ToastUtils.showToast(activity, R.string.delete_address_error);
        }
    }

    @Override
    public void onSuccess(Void data) {
        ToastUtils.showToast(activity, R.string.delete_address_success);
        // Setting RESULT_OK before finish lets the screen that started the editor react to the
        // deletion.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
