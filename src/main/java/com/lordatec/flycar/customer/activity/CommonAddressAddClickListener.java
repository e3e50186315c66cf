/*
 * Opens the common-address editor from CommonAddressActivity when the add control is clicked,
 * passing a null address and request code 1.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

class CommonAddressAddClickListener implements View.OnClickListener {

    final CommonAddressActivity activity;

    CommonAddressAddClickListener(CommonAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonAddressEditActivity.start(activity, null, 1);
    }
}
