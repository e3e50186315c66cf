/*
 * Broadcast receiver that reads an updated order from the orderInfo extra and pushes it into the
 * trip-detail fragment's order field and operate layout.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatec.flycar.customer.model.OrderInfo;

class TripDetailOrderReceiver extends BroadcastReceiver {
    final MyTripDetailFragment fragment;

    TripDetailOrderReceiver(MyTripDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            OrderInfo orderInfo = intent.getParcelableExtra("orderInfo");
            // A broadcast without the extra is ignored, so the fragment keeps its current order.
            if (null != orderInfo) {
                fragment.orderInfo = orderInfo;
                // The field and the operate layout are updated together, so both show the same
                // order afterwards.
                fragment.operateLayout.setOrderInfo(orderInfo);
            }
        }
    }
}
