/*
 * Click handler that opens MyCouponActivity from the owning adapter's context, carrying no
 * row-specific data.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;

import com.lordatec.flycar.customer.activity.MyCouponActivity;

class LevelUpCouponClickListener implements View.OnClickListener {

    final MessageOrderListAdapter adapter;


    LevelUpCouponClickListener(MessageOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MyCouponActivity.start(adapter.context);
    }
}
