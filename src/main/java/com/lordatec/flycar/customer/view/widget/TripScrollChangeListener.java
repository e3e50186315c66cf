/*
 * Feeds the horizontal scroll offset into updateArrowStates; the vertical and previous offsets are
 * ignored.
 */
package com.lordatec.flycar.customer.view.widget;

class TripScrollChangeListener implements ScrollPositionListener {

    final TripDetailOperateLayout layout;

    TripScrollChangeListener(TripDetailOperateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPositionChanged(int l, int t, int oldl, int oldt) {
        this.layout.updateArrowStates(l);
    }

}
