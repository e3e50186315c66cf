/*
 * Click handler that opens the owning bound-card fragment's tips dialog on every tap. Its only
 * state is the fragment it was built with.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

class BoundCardFirstClickListener implements View.OnClickListener {
    final MyCreditCardBoundFragment fragment;

    BoundCardFirstClickListener(MyCreditCardBoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTipsDialog();
    }
}
