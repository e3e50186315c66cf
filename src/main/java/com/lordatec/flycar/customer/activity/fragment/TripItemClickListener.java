/*
 * Opens the detail screen for a tapped trip row, first marking the order as read in the adapter
 * and in the trip provider.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lordatec.flycar.customer.activity.MyTripDetailActivity;
import com.lordatec.flycar.customer.model.OrderInfo;

class TripItemClickListener implements AdapterView.OnItemClickListener {
    final MyTripListFragment tripFragment;

    TripItemClickListener(MyTripListFragment tripFragment) {
        this.tripFragment = tripFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView gives header and footer rows id -1, so only real rows pass.
        if (id >= 0) {
            // List positions are one ahead of adapter indices, so position 1 is adapter item 0.
            tripFragment.adapter.markAsRead(position - 1);
            OrderInfo orderInfo = (OrderInfo) tripFragment.adapter.getItem(position - 1);
            // Key built from trip type and order id, for example "_2_57" for type 2 and order 57.
            tripFragment.tripProvider.setBoolean("_" + tripFragment.tripType + "_" + orderInfo.getOrderId(), true);
            MyTripDetailActivity.start(tripFragment, orderInfo, tripFragment.tripType, 1);
        }
    }
}
