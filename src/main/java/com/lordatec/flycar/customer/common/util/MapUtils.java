/*
 * Flat-earth approximations for map coordinates, using 110.946 km per degree of latitude and a
 * cosine-scaled figure per degree of longitude. Also provides linear interpolation between two
 * points, a bounding-box helper, and animateMarkerTo, which posts a self-rescheduling
 * MarkerAnimator to a Handler on the calling thread.
 */
package com.lordatec.flycar.customer.common.util;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.lordatec.flycar.customer.model.RTGeoPoint;

import java.util.List;

public class MapUtils {
    /**
     * Equatorial circumference over 360 degrees, scaled by sin(90 - latitude), which equals
     * cos(latitude); latitude 0 gives about 111.32 km and latitude 60 about 55.66 km.
     */
    public static double kilometersPerLongitudeDegree(double latitude) {
        return 40075.360 * Math.sin((90 - latitude) * 3.1415926 / 180.0) / 360.0;
    }

    /**
     * Always non-negative, in metres.
     */
    public static double latitudeDistanceMeters(double fromLatitude, double toLatitude) {
        return Math.abs((toLatitude - fromLatitude) * 110.94630555555555) * 1000;
    }

    public static double longitudeDistanceMeters(double atLatitude, double fromLongitude, double toLongitude) {
        return Math.abs((fromLongitude - toLongitude) * kilometersPerLongitudeDegree(atLatitude)) * 1000;
    }

    /**
     * Takes longitude before latitude. This is Pythagoras on locally scaled degrees, with the
     * longitude scale taken at the mean latitude; one degree of latitude apart at the same
     * longitude gives about 110946 m.
     */
    public static double distanceMeters(double lng1, double lat1, double lng2, double lat2) {
        return Math.sqrt(Math.pow((lng1 - lng2) * kilometersPerLongitudeDegree((lat1 + lat2) / 2), 2) + Math.pow((lat2 - lat1) * 110.94630555555555, 2)) * 1000;
    }

    /**
     * The bearing is in degrees clockwise from north: 0 raises latitude and 90 raises longitude.
     * For example, 1.1094630555555555 km at bearing 0 adds 0.01 degrees of latitude.
     */
    public static LatLng offsetLatLng(LatLng latlng, double kilometers, double degree) {
        degree = degree % 360;
        // This scales longitude by 110.946 times cos(latitude), not by
        // kilometersPerLongitudeDegree, so the divisor shrinks toward zero near the poles.
        double newLongitude = latlng.longitude + Math.sin(Math.PI * degree / 180) * kilometers / (110.94630555555555 * Math.cos(latlng.latitude * Math.PI / 180));
        double newLatitude = latlng.latitude + Math.cos(Math.PI * degree / 180) * kilometers / 110.94630555555555;
        return new LatLng(newLatitude, newLongitude);
    }

    /**
     * Moves the fraction distance/total of the way from one point to the other; for example, 25 of
     * 100 gives the point a quarter of the way along. Note that LatLng takes latitude first.
     */
    public static LatLng interpolatePoint(LatLonPoint from, LatLonPoint to, double distance, double total) {
        double lngDiff = to.getLongitude() - from.getLongitude();
        double latDiff = to.getLatitude() - from.getLatitude();
        double x = lngDiff * (distance / total) + from.getLongitude();
        double y = latDiff * (distance / total) + from.getLatitude();
        return new LatLng(y, x);
    }

    public static void animateMarkerTo(final Marker marker, final LatLng latlng, final long duration) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a looper thread, such as the main thread, and every animation step then runs there.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final LatLng startLatLng = marker.getPosition();
        final LinearInterpolator interpolator = new LinearInterpolator();
        handler.post(new MarkerAnimator(start, interpolator, duration, latlng, startLatLng, marker, handler));
    }

    /**
     * 获取最大经度，最大维度，最小经度，最小维度
     *
     * @param listpoint
     */
    public static <T extends RTGeoPoint> double[] getBounds(List<T> listpoint) {
        // An empty list throws here; the result order is max longitude, max latitude, min
        // longitude, min latitude.
        double maxlontitude = listpoint.get(0).getLongitude(), maxlatitude = listpoint.get(0).getLatitude();
        double minlontitude = listpoint.get(0).getLongitude(), minlatitude = listpoint.get(0).getLatitude();

        for (int i = 0, size = listpoint.size(); i < size; i++) {
            maxlontitude = Math.max(maxlontitude, listpoint.get(i).getLongitude());
            maxlatitude = Math.max(maxlatitude, listpoint.get(i).getLatitude());
            minlontitude = Math.min(minlontitude, listpoint.get(i).getLongitude());
            minlatitude = Math.min(minlatitude, listpoint.get(i).getLatitude());
        }
        return new double[]{maxlontitude, maxlatitude, minlontitude, minlatitude};
    }
}
