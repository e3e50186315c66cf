/*
 * Subscriber action that mirrors a loading flag onto the pay activity: true shows the loading
 * dialog with the global loading text, and false dismisses it.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;

import rx.functions.Action1;

class PayLoadingAction implements Action1<Boolean> {
    final PayActivity2 activity;

    PayLoadingAction(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean aBoolean) {
        handleLoading(aBoolean);
    }

    public void handleLoading(Boolean loading) {
        if ( loading ) {
            activity.showLoadingDialog(R.string.global_loading);
        } else {
            activity.dismissLoadingDialog();
        }
    }
}
