// Stand-in for the map SDK's DrivingRouteOverlay: puts a drive on the map as start, end and step
// markers and one line through every step's points.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay {
    private final AMap map;
    private final DrivePath path;
    private final LatLonPoint start, end;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<LatLng> line = new ArrayList<LatLng>();

    /**
     * In this stub the context is ignored, whereas the SDK's overlay uses it to load its icons.
     */
    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        this.path = path;
        this.start = start;
        this.end = end;
    }

    /**
     * The SDK's overlay takes its start, end and drive icons from images bundled with it. In this
     * stub they are the platform's presence drawables, decoded only once a map has given
     * BitmapDescriptorFactory a context.
     */
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(android.R.drawable.presence_online);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(android.R.drawable.presence_busy);
    }

    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(android.R.drawable.presence_invisible);
    }

    private static LatLng latLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    public void addToMap() {
        removeFromMap();
        for (DriveStep step : path.getSteps()) {
            if (step.getPolyline() != null && !step.getPolyline().isEmpty()) {
                // In this stub each step marker gets only a position and an icon, whereas the
                // SDK's overlay also gives each one a title and the step's instruction as its
                // snippet.
                markers.add(map.addMarker(new MarkerOptions().position(latLng(step.getPolyline().get(0)))
                        .icon(getDriveBitmapDescriptor())));
                for (LatLonPoint p : step.getPolyline()) {
                    line.add(latLng(p));
                }
            }
        }
        markers.add(map.addMarker(new MarkerOptions().position(latLng(start)).icon(getStartBitmapDescriptor())));
        markers.add(map.addMarker(new MarkerOptions().position(latLng(end)).icon(getEndBitmapDescriptor())));
        // In this stub the route line is a plain list of points added to the map's lines, not a
        // Polyline object made through addPolyline as in the SDK.
        map.lines.add(line);
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        map.lines.remove(line);
        line.clear();
    }

    /** Fits the camera to the start, the end and the line (in a view-sized box). */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder().include(latLng(start)).include(latLng(end));
        for (LatLng p : line) {
            bounds.include(p);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
    }
}
