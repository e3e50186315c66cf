/*
 * Fetches the member's saved addresses through CustomerApi and fills CommonAddressListFragment's
 * list. doInBackground converts the untyped parameters and calls loadAddressList off the main
 * thread. onSuccess casts the response and passes it to handleAddressList, which updates the list,
 * header and empty layer; onFailure forwards to onAddressListResult, which has no body.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetAddressInfoResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

import java.util.List;

class AddressListTask extends ContextNetTask {

    final CommonAddressListFragment fragment;

    protected AddressListTask(CommonAddressListFragment fragment,
            TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.fragment = fragment;
    }

    /**
     * The parameters are not used; the request takes no arguments.
     */
    protected NetworkResponse<GetAddressInfoResult> loadAddressList(Integer... params) {
        return CustomerApi.getInstance(fragment.getActivity()).getAddressInfo();
    }

    /**
     * Has no body, so a failed request leaves the fragment's views as they were.
     */
    public void onAddressListResult(int errorCode, GetAddressInfoResult result) {
    }

    @Override
    public void onFailure(int errorCode, Object result) {
        onAddressListResult(errorCode, (GetAddressInfoResult) result);
    }

    public void handleAddressList(GetAddressInfoResult result) {
        // The list is made visible before the result is checked, so it shows even when loading
        // failed.
        fragment.pullListView.setVisibility(View.VISIBLE);
        if (result == null) {
            // A null result is treated as a load failure, with code -1 passed to the progress
            // callback.
            progressCallback.dismissOnError(-1);
            // 数据加载失败
        } else {
            List<AddressInfo> addressInfoList = result.getAddressInfoList();
            // 加载当前位置
            if (fragment.showCurrentAddress) {
                // The current-address row is added as a list header only when the fragment is set
                // to show it.
                fragment.listView.addHeaderView(fragment.currentAddressView);
            }
            // 常用地址数据
            if (CollectionUtil.isNotEmpty(addressInfoList)) {
                fragment.emptyLayer.setVisibility(View.GONE);
                fragment.adapter.addAddresses(addressInfoList);
            } else {
                fragment.emptyLayer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleAddressList((GetAddressInfoResult) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Copies the Object[] into an Integer[] so the typed loader can be called; a non-Integer
        // element throws ArrayStoreException.
        return loadAddressList(java.util.Arrays.copyOf(params, params.length, Integer[].class));
    }
}
