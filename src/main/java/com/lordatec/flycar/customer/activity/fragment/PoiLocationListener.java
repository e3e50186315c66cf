/*
 * Handles a location fix for ScheduleMapFragment. A received place becomes the activity's start
 * place and the fragment's current place; a missing one shows a location error with code -1. Any
 * open location progress is then dismissed and cleared, and when refreshAfter is set the periodic
 * car refresh is started.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.util.Log;

import com.lordatec.flycar.customer.activity.WithinCallActivity;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.provider.PoiCallback;

class PoiLocationListener implements PoiCallback {

    final ScheduleMapFragment fragment;
    final boolean refreshAfter;

    PoiLocationListener(ScheduleMapFragment fragment, boolean refreshAfter) {
        this.fragment = fragment;
        this.refreshAfter = refreshAfter;
    }

    @Override
    public void onPoiReceived(Poi poi) {
        Log.i("maptrace", "locationResult....");
        if (poi != null) {
            ((WithinCallActivity) fragment.getActivity()).setStartPoi(poi);
            fragment.pendingPoi = poi;
            fragment.updateCurrentPoi(fragment.pendingPoi);
        } else {
            ((WithinCallActivity) fragment.getActivity()).showLocationError(-1);
        }
        if (fragment.locationProgress != null) {
            // The reference is cleared after dismissing so that a later fix does not dismiss it
            // again.
            fragment.locationProgress.dismissOnError(-2);
            fragment.locationProgress = null;
        }
        // 启动车辆定时刷新
        if (refreshAfter) {
            fragment.refreshHandler.sendEmptyMessage(1);
        }
    }
}
