/*
 * Reacts to the error view's retry callback by reloading the common addresses, whatever error type
 * is reported.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class PullRefreshListener implements ErrorTypeCallback {
    
    final CommonAddressListFragment fragment;
    
    PullRefreshListener(CommonAddressListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onErrorType(ErrorType errorType) {
        // 刷新常用地址
        fragment.loadAddresses();
    }
}
