/*
 * Click handler that calls the owning bound-card fragment's callCustomerService on every tap,
 * whichever view was clicked.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

class BoundCardSecondClickListener implements View.OnClickListener {
    final MyCreditCardBoundFragment fragment;

    BoundCardSecondClickListener(MyCreditCardBoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callCustomerService();
    }
}
