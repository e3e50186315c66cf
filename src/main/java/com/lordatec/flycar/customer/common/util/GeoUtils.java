/*
 * Point-in-polygon tests that treat latitude and longitude as flat x/y coordinates.
 * isPointInPolygon first rejects points outside the polygon's bounding box. It then walks each
 * edge, returning true at once if the point is a vertex or lies on the edge, and otherwise flips a
 * crossing flag by the even-odd ray rule. An odd number of crossings means inside.
 */
package com.lordatec.flycar.customer.common.util;

import com.lordatec.flycar.customer.model.RTGeoPoint;

public class GeoUtils {
    /**
     * Uses exact double equality with no tolerance, so coordinates that differ only by rounding
     * are different points.
     */
    public static boolean isSamePoint(RTGeoPoint p1, RTGeoPoint p2) {
        if (p1.getLatitude() == p2.getLatitude() && p1.getLongitude() == p2.getLongitude()) {
            return true;
        }
        return false;
    }

    /**
     * The point must lie in the segment's bounding box, and the cross product must be exactly
     * zero, meaning it is collinear. For example, p1 (0,0), p2 (2,2) and p (1,1) give (-1)(1) -
     * (1)(-1) = 0, which is true.
     */
    public static boolean isPointOnSegment(RTGeoPoint p, RTGeoPoint p1, RTGeoPoint p2) {
        double maxLatitude = p1.getLatitude() > p2.getLatitude() ? p1.getLatitude() : p2.getLatitude();
        double minLatitude = p1.getLatitude() < p2.getLatitude() ? p1.getLatitude() : p2.getLatitude();
        double maxLongitude = p1.getLongitude() > p2.getLongitude() ? p1.getLongitude() : p2.getLongitude();
        double minLongitude = p1.getLongitude() < p2.getLongitude() ? p1.getLongitude() : p2.getLongitude();
        if (p.getLatitude() >= minLatitude && p.getLatitude() <= maxLatitude && p.getLongitude() >= minLongitude && p.getLongitude() <= maxLongitude) {
            return (p1.getLatitude() - p.getLatitude()) * (p2.getLongitude() - p.getLongitude()) - (p2.getLatitude() - p.getLatitude()) * (p1.getLongitude() - p.getLongitude()) == 0;
        } else {
            return false;
        }
    }

    /**
     * Needs at least one vertex, since an empty array throws. The vertices are taken in order, and
     * the closing edge from the last vertex to the first is implied.
     */
    public static boolean isPointInPolygon(RTGeoPoint p, RTGeoPoint[] polygon) {
        // 判断点是否超出多边形的矩形范围
        double minLatitude = polygon[0].getLatitude(), maxLatitude = polygon[0].getLatitude(), minLongitude = polygon[0].getLongitude(), maxLongitude = polygon[0].getLongitude();
        for (int i = 1; i < polygon.length; i++) {
            if (polygon[i].getLatitude() < minLatitude) minLatitude = polygon[i].getLatitude();
            if (polygon[i].getLatitude() > maxLatitude) maxLatitude = polygon[i].getLatitude();
            if (polygon[i].getLongitude() < minLongitude) minLongitude = polygon[i].getLongitude();
            if (polygon[i].getLongitude() > maxLongitude)
                maxLongitude = polygon[i].getLongitude();
        }
        if (p.getLatitude() < minLatitude || p.getLatitude() > maxLatitude || p.getLongitude() < minLongitude || p.getLongitude() > maxLongitude) {
            return false;
        }

        // 依次判断点是否为多边形顶点、是否在多边形边上，并用射线法统计与各边的交点
        int j = polygon.length - 1;
        boolean oddNodes = false;
        for (int i = 0; i < polygon.length; i++) {
            if (isSamePoint(p, polygon[i])) {
                return true;
            }
            if (isPointOnSegment(p, polygon[i], polygon[j])) {
                return true;
            }
            // Counts edges that straddle p's longitude and cross above p's latitude. Requiring a
            // straddle keeps the divisor nonzero. For the square (0,0),(0,2),(2,2),(2,0) with p
            // (1,1), only edge (2,2)-(2,0) counts, so the flag ends true.
            if ((polygon[i].getLongitude() > p.getLongitude()) != (polygon[j].getLongitude() > p.getLongitude())
                    && p.getLatitude() < ((polygon[j].getLatitude() - polygon[i].getLatitude()) * (p.getLongitude() - polygon[i].getLongitude())
                    / (polygon[j].getLongitude() - polygon[i].getLongitude()) + polygon[i].getLatitude())) {
                oddNodes = !oddNodes;
            }
            // j trails i, so each step tests the edge (i, i-1), and the first step tests the
            // closing edge.
            j = i;
        }

        return oddNodes;
    }
}
