/*
 * Saves one address through CustomerApi while SchedulePayFragment submits an order. Whether the
 * save succeeds or fails, it increments the fragment's addressIndex and calls submitOrder again. A
 * failure only adds a progress error or a toast on the way.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.widget.Toast;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.ModifyAddressInfoResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class ModifyAddressTask extends ContextNetTask {

    final SchedulePayFragment fragment;

    protected ModifyAddressTask(SchedulePayFragment fragment,
            TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.fragment = fragment;
    }

    protected NetworkResponse<ModifyAddressInfoResult> saveAddress(AddressInfo... params) {
        // Only the first AddressInfo in the parameters is sent.
        return CustomerApi.getInstance(fragment.getActivity()).modifyAddressInfo(params[0]);
    }

    public void onSaveResult(int errorCode, ModifyAddressInfoResult result) {
        // Code -2 and any unlisted code dismiss the schedule progress with that code; 138 shows
        // the tips_book_common_address_too_mouch toast and 145 the edit_common_address_name_exist
        // toast, leaving the progress as it is.
        if (errorCode == -2) {
            fragment.scheduleProgress.dismissOnError(errorCode);
        } else if (errorCode == 138) {
            Toast.makeText(fragment.getActivity(), R.string.tips_book_common_address_too_mouch,
                    Toast.LENGTH_SHORT).show();
        } else if (errorCode == 145) {
            Toast.makeText(fragment.getActivity(), R.string.edit_common_address_name_exist,
                    Toast.LENGTH_SHORT).show();                
        } else {
            fragment.scheduleProgress.dismissOnError(errorCode);
        }
        // A failed save does not halt submission: the index still advances and submitOrder runs,
        // just as on success.
        fragment.addressIndex++;
        fragment.submitOrder();
    }

    @Override
    public void onFailure(int errorCode, Object result) {
        onSaveResult(errorCode, (ModifyAddressInfoResult) result);
    }

    public void onSaveSuccess(ModifyAddressInfoResult result) {
        fragment.addressIndex++;
        fragment.submitOrder();
    }

    @Override
    public void onSuccess(Object result) {
        onSaveSuccess((ModifyAddressInfoResult) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Converts the parameters to AddressInfo[] for saveAddress.
        return saveAddress(java.util.Arrays.copyOf(params, params.length, AddressInfo[].class));
    }
}
