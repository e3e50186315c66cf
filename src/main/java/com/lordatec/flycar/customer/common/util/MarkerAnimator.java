/*
 * Runnable that moves a map marker from its starting position toward a target by blending latitude
 * and longitude linearly over duration milliseconds. It re-posts itself to its Handler every 16 ms
 * until the interpolated fraction reaches 1, then places the marker exactly on the target.
 */
package com.lordatec.flycar.customer.common.util;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

final class MarkerAnimator implements Runnable {
    final long start;
    final Interpolator interpolator;
    final long duration;
    final LatLng latlng;
    final LatLng beginLatlng;
    final Marker marker;
    final Handler handler;

    MarkerAnimator(long start, Interpolator interpolator, long duration, LatLng latlng, LatLng beginLatlng, Marker marker, Handler handler) {
        this.start = start;
        this.interpolator = interpolator;
        this.duration = duration;
        this.latlng = latlng;
        this.beginLatlng = beginLatlng;
        this.marker = marker;
        this.handler = handler;
    }

    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - start;
        // The fraction is the elapsed time over the duration; for example, 250 ms of 1000 gives t
        // = 0.25, a quarter of the way along.
        float t = interpolator.getInterpolation((float) elapsed / duration);
        // On the last frame t can exceed 1 and carry the marker slightly past the target; the
        // final setPosition below puts it back.
        double lng = t * latlng.longitude + (1 - t) * beginLatlng.longitude;
        double lat = t * latlng.latitude + (1 - t) * beginLatlng.latitude;
        marker.setPosition(new LatLng(lat, lng));
        if (t < 1.0) {
            // 16 ms is close to one frame at 60 frames per second.
            handler.postDelayed(this, 16);
        } else {
            marker.setPosition(latlng);
        }
    }
}
