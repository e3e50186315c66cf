/*
 * Saves one address for the schedule screen and then lets the fragment move on. doInBackground
 * sends the first AddressInfo to CustomerApi. Success and failure both advance the fragment's
 * addressIndex and call saveAddressOrCreateOrder, so each task moves the fragment's
 * save-then-order chain one step. Error codes 138 and 145 show a toast; any other failure
 * dismisses progress with the code.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.content.Context;
import android.widget.Toast;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.ModifyAddressInfoResult;
import com.lordatec.flycar.customer.task.ContextNetTask;

class SaveAddressTask extends ContextNetTask {
    final ScheduleChooseCarFragment chooseCarFragment;

    protected SaveAddressTask(ScheduleChooseCarFragment chooseCarFragment, Context context) {
        super(context);
        this.chooseCarFragment = chooseCarFragment;
    }

    protected NetworkResponse<ModifyAddressInfoResult> saveAddress(AddressInfo... addressInfos) {
        // Only the first address in the array is sent; callers pass one address per task.
        return CustomerApi.getInstance(chooseCarFragment.getActivity()).modifyAddressInfo(addressInfos[0]);
    }

    public void onSaveAddressResult(int responseCode, ModifyAddressInfoResult modifyResult) {
        // -2 and the default case both dismiss progress; the two toast cases leave progress as it
        // is.
        if (responseCode == -2) {
            chooseCarFragment.progressHelper.dismissOnError(responseCode);
        } else if (responseCode == 138) {
            Toast.makeText(chooseCarFragment.getActivity(), R.string.tips_book_common_address_too_mouch, Toast.LENGTH_SHORT).show();
        } else if (responseCode == 145) {
            Toast.makeText(chooseCarFragment.getActivity(), R.string.edit_common_address_name_exist, Toast.LENGTH_SHORT).show();
        } else {
            chooseCarFragment.progressHelper.dismissOnError(responseCode);
        }
        // Runs after every failure, so one address that fails to save does not stop the chain.
        chooseCarFragment.addressIndex++;
        chooseCarFragment.saveAddressOrCreateOrder();
    }

    @Override
    public void onFailure(int responseCode, Object result) {
        onSaveAddressResult(responseCode, (ModifyAddressInfoResult) result);
    }

    public void onSaveAddressSuccess(ModifyAddressInfoResult modifyResult) {
        // Same step as the failure path, without any message.
        chooseCarFragment.addressIndex++;
        chooseCarFragment.saveAddressOrCreateOrder();
    }

    @Override
    public void onSuccess(Object modifyAddressInfoResult) {
        onSaveAddressSuccess((ModifyAddressInfoResult) modifyAddressInfoResult);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Copies the task's Object array into an AddressInfo array; elements of another type make
        // the copy throw ArrayStoreException.
        return saveAddress(java.util.Arrays.copyOf(params, params.length, AddressInfo[].class));
    }
}
