/*
 * Driving route overlay for an AMap map that keeps the base DrivingRouteOverlay's route drawing
 * but replaces the drive, start and end marker icons with a single transparent drawable, so the
 * route shows without visible markers.
 */
package com.lordatec.flycar.customer.view.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.lordatec.flycar.customer.R;

public class CustomDrivingRouteOverlay extends DrivingRouteOverlay {

    public CustomDrivingRouteOverlay(Context context, AMap amap, DrivePath drivePath,
                                     LatLonPoint latLonPoint1, LatLonPoint latLonPoint2) {
        super(context, amap, drivePath, latLonPoint1, latLonPoint2);
    }

    /**
     * Each of the three overrides builds a new descriptor from the same resource on every call.
     */
    @Override
    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.map_marker_transparent);
    }

    @Override
    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.map_marker_transparent);
    }

    @Override
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.map_marker_transparent);
    }
}
