/*
 * Click handler that opens the contact editor for a result from the trip-detail fragment, passing
 * request code 1, the current contact and the order id.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.activity.ContactEditorActivity;

/**
 * 点击联系人
 */
class TripDetailContactClickListener implements View.OnClickListener {
    final MyTripDetailFragment fragment;

    TripDetailContactClickListener(MyTripDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment's orderInfo must be non-null here, since its order id is read on every
        // click.
        ContactEditorActivity.startForResult(fragment, 1, fragment.contactInfo, fragment.orderInfo.getOrderId());
    }
}
