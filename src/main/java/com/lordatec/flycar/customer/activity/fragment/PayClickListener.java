/*
 * Click listener whose only action is to show SchedulePayFragment's cancel dialog.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    
    final SchedulePayFragment fragment;
    
    PayClickListener(SchedulePayFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.showCancelDialog();
    }
}
