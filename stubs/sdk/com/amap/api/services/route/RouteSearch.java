// Stand-in for the map SDK's RouteSearch: computes a drive from the start through the points to
// pass to the end, one step per leg, each leg a straight line with a point about every 50 m.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    private static final double POINT_SPACING = 50;

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedBy;

        /**
         * avoidPolygons and avoidRoad are ignored here, while the SDK routes around them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedBy = passedBy;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedBy;
        }
    }

    public RouteSearch(Context context) {
    }

    /**
     * Builds straight legs locally instead of asking the SDK's online route service, and never
     * reads the query's mode.
     */
    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null
                || query.getFromAndTo().getTo() == null) {
            throw new AMapException(AMapException.ERROR_UNKNOWN);
        }
        List<LatLonPoint> stops = new ArrayList<LatLonPoint>();
        stops.add(query.getFromAndTo().getFrom());
        if (query.getPassedByPoints() != null) {
            stops.addAll(query.getPassedByPoints());
        }
        stops.add(query.getFromAndTo().getTo());
        List<DriveStep> steps = new ArrayList<DriveStep>();
        for (int i = 1; i < stops.size(); i++) {
            LatLonPoint a = stops.get(i - 1), b = stops.get(i);
            double length = Places.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            int parts = Math.max(1, (int) Math.ceil(length / POINT_SPACING));
            List<LatLonPoint> line = new ArrayList<LatLonPoint>();
            for (int k = 0; k <= parts; k++) {
                double f = (double) k / parts;
                line.add(new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f));
            }
            DriveStep step = new DriveStep();
            step.setPolyline(line);
            step.setDistance((float) length);
            steps.add(step);
        }
        DrivePath path = new DrivePath();
        path.setSteps(steps);
        List<DrivePath> paths = new ArrayList<DrivePath>();
        paths.add(path);
        return new DriveRouteResult(query, paths);
    }
}
