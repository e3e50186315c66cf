/*
 * Forwards the new horizontal offset to HorizontalRentTypeView.onScrollChanged; the vertical and
 * previous offsets are dropped.
 */
package com.lordatec.flycar.customer.view.widget;

class RentTypeScrollListener implements ScrollPositionListener {

    final HorizontalRentTypeView view;

    RentTypeScrollListener(HorizontalRentTypeView view) {
        this.view = view;
    }

    @Override
    public void onPositionChanged(int l, int t, int oldl, int oldt) {
        this.view.onScrollChanged(l);
    }

}
