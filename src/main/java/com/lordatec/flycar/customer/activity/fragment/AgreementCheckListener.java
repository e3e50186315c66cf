/*
 * Ties the pay screen's next-step button to the agreement checkbox, enabling it only while the box
 * is checked.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    final SchedulePayFragment fragment;
    
    AgreementCheckListener(SchedulePayFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.nextStepButton.setEnabled(isChecked);
    }
}
