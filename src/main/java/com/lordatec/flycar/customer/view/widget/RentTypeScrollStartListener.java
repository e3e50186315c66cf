/*
 * Click handler that smooth-scrolls the rent-type strip back to its left edge at offset zero.
 */
package com.lordatec.flycar.customer.view.widget;

import android.view.View;

class RentTypeScrollStartListener implements View.OnClickListener {

    final HorizontalRentTypeView view;

    RentTypeScrollStartListener(HorizontalRentTypeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.scrollView.smoothScrollTo(0, 0);
    }
}
