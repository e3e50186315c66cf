/*
 * Runnable that scrolls the pay screen's content scroll view fully to the bottom when run.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {

    final SchedulePayFragment fragment; 
    
    ScrollToBottomRunnable(SchedulePayFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        fragment.contentScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
