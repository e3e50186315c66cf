/*
 * Click handler that calls the bind-step-2 fragment's sendVerifyCode on every tap, whichever view
 * it is attached to.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

class BindStep2ClickListener implements View.OnClickListener {
    final MyCreditCardBindStep2Fragment fragment;

    BindStep2ClickListener(MyCreditCardBindStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendVerifyCode();
    }
}
