/*
 * Callback receiving the new left and top offsets, then the previous ones.
 */
package com.lordatec.flycar.customer.view.widget;

public interface ScrollPositionListener {

    void onPositionChanged(int l, int t, int oldl, int oldt);

}
