/*
 * Click handler that opens the trip fee screen for the trip-detail fragment's current order, read
 * from the fragment at click time.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.activity.MyTripFeeActivity;

/**
 * 查看费用明细
 */
class TripDetailFeeClickListener implements View.OnClickListener {
    final MyTripDetailFragment fragment;

    TripDetailFeeClickListener(MyTripDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyTripFeeActivity.start(fragment.getActivity(), fragment.orderInfo);
    }
}
