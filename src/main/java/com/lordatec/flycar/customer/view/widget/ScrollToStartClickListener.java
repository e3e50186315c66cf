/*
 * Click handler that smooth-scrolls the trip menu back to its left edge at offset zero.
 */
package com.lordatec.flycar.customer.view.widget;

import android.view.View;

class ScrollToStartClickListener implements View.OnClickListener {

    final TripDetailOperateLayout layout;

    ScrollToStartClickListener(TripDetailOperateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        this.layout.menuScrollView.smoothScrollTo(0, 0);
    }

}
