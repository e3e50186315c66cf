/*
 * Click handler that logs both widths, then smooth-scrolls the trip menu to its right end. The
 * target offset is menuLayout width minus menuScrollView width, e.g. 800 - 500 = 300.
 */
package com.lordatec.flycar.customer.view.widget;

import android.util.Log;
import android.view.View;

class ScrollToEndClickListener implements View.OnClickListener {

    final TripDetailOperateLayout layout;

    ScrollToEndClickListener(TripDetailOperateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        Log.i("zhangsan", "ScrollView.getWidth=" + this.layout.menuScrollView.getWidth()
                + ",menuLayout.getWidth()=" + this.layout.menuLayout.getWidth());
        this.layout.menuScrollView.smoothScrollTo(this.layout.menuLayout.getWidth()
                - this.layout.menuScrollView.getWidth(), 0);
    }

}
