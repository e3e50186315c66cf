/*
 * Rx action whose emissions carry no data; each one makes the business account view refresh its
 * selected business.
 */
package com.lordatec.flycar.customer.activity;

import rx.functions.Action1;

class HomeRefreshListener implements Action1<Void> {

    final HomeActivity2 activity;

    HomeRefreshListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void param) {
        activity.businessAccountView.refreshSelectedBusiness();
    }
}
