/*
 * Forwards an order's operate action to the trip fragment's handleTripClick; the row position is
 * not used.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.view.adapter.OperateListener;

class TripOrderClickListener implements OperateListener {
    final MyTripListFragment tripFragment;

    TripOrderClickListener(MyTripListFragment tripFragment) {
        this.tripFragment = tripFragment;
    }

    @Override
    public void onOperate(int position, OrderInfo orderInfo) {
        tripFragment.handleTripClick(orderInfo);
    }
}
