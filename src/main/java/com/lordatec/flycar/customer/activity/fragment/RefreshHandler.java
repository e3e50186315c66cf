/*
 * Drives the periodic nearby-car refresh. Each message 1 cancels the previous NearbyCarsTask,
 * starts a new one while the fragment is resumed, and schedules the next message 30 seconds later.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final ScheduleMapFragment fragment;

    RefreshHandler(ScheduleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (fragment.resumed) {
                fragment.cancelTask(fragment.markerHolder);
                fragment.markerHolder = new NearbyCarsTask(fragment, fragment.getActivity());
                fragment.markerHolder.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] {});
            }
            // The next message is scheduled even when the fragment is paused, so fetching picks up
            // again on the first tick after resumed becomes true.
            fragment.refreshHandler.sendEmptyMessageDelayed(1, 30000L);
        }
    }
}
