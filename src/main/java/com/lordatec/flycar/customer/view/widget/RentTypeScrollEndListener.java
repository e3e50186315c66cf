/*
 * Click handler that smooth-scrolls the rent-type strip to its right end: menu width minus
 * viewport width, e.g. 900 - 600 = 300.
 */
package com.lordatec.flycar.customer.view.widget;

import android.view.View;

class RentTypeScrollEndListener implements View.OnClickListener {

    final HorizontalRentTypeView view;

    RentTypeScrollEndListener(HorizontalRentTypeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.scrollView.smoothScrollTo(this.view.menuLayout.getWidth() - this.view.scrollView.getWidth(), 0);
    }

}
