/*
 * Broadcast receiver that applies an updated order from the orderInfo extra to the trip list
 * fragment's adapter.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatec.flycar.customer.model.OrderInfo;

class TripListOrderReceiver extends BroadcastReceiver {

    final MyTripListFragment fragment;

    TripListOrderReceiver(MyTripListFragment fragment) {
        this.fragment = fragment;
    }

    //处理广播接收
    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {

            OrderInfo orderInfo = intent
                    .getParcelableExtra("orderInfo");
            // An update that arrives before the adapter exists is dropped, not kept for later. A
            // broadcast without the extra is ignored too.
            if (null != orderInfo && null != fragment.adapter) {
                fragment.adapter.updateOrder(orderInfo);
            }
        }
    }
}
