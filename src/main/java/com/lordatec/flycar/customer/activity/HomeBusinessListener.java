/*
 * Passes every business info change reported by a widget straight to
 * HomeActivity2.showBusinessInfo, so only the activity decides how it is displayed.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.view.widget.BusinessInfoListener;

class HomeBusinessListener implements BusinessInfoListener {

    final HomeActivity2 activity;

    HomeBusinessListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessInfoChanged(BusinessInfo businessInfo) {
        activity.showBusinessInfo(businessInfo);
    }
}
