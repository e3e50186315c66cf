/*
 * Click handler on the unbound-card fragment that starts the card-binding activity from the
 * fragment's current activity on every tap.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.activity.MyCreditCardBindActivity;

/**
 * 跳转绑卡页面
 */
class UnboundCardBindClickListener implements View.OnClickListener {
    final MyCreditCardUnboundFragment fragment;

    UnboundCardBindClickListener(MyCreditCardUnboundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyCreditCardBindActivity.start(fragment.getActivity());
    }
}
