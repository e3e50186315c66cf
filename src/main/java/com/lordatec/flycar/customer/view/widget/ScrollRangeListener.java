/*
 * Callback taking four offsets: new left and top, then old left and top.
 */
package com.lordatec.flycar.customer.view.widget;

public interface ScrollRangeListener {

    void onRangeChanged(int l, int t, int oldl, int oldt);

}
