package com.lordatec.flycar.customer.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.amap.api.maps.AMap;
import com.lordatec.flycar.customer.model.RTGeoPoint;

import java.util.List;

/**
 * 地图Zoom等级工具类。
 *
 */
public class MapZoomUtils {

    /**
     * 根据4个经纬度坐标值计算zoom等级。
     *
     * @param map
     *            地图对象
     * @param screenWidth
     *            地图显示区域屏幕宽度
     * @param screenHeight
     *            地图显示区域屏幕高度
     * @param minLongitude
     *            最小经度
     * @param maxLongitude
     *            最大经度
     * @param minLatitude
     *            最小纬度
     * @param maxLatitude
     *            最大纬度
     * @return 地图zoom值
     */
    public static float computeZoomLevel(AMap map, int screenWidth, int screenHeight, double minLongitude, double maxLongitude,
                                         double minLatitude, double maxLatitude) {

        // The largest of these three spans decides the zoom, so the widest side of the box is what
        // has to fit on screen.
        double distances[] =
            new double[]{MapUtils.longitudeDistanceMeters(minLatitude, minLongitude, maxLongitude),
                    MapUtils.longitudeDistanceMeters(maxLatitude, minLongitude, maxLongitude),
                    MapUtils.latitudeDistanceMeters(minLatitude, maxLatitude)};

        // 取最大值
        double maxDistance = distances[0];
        // The loop starts from distances[0], so comparing that element with itself changes
        // nothing.
        for (double element : distances) {
            if (element > maxDistance) {
                maxDistance = element;
            }
        }

        return computeZoomLevel(map, screenWidth, screenHeight, maxDistance);
    }

    /**
     * 通过距离计算出Zoom等级。
     *
     * @param map
     *            当前地图
     * @param screenWidth
     *            显示地图的宽度
     * @param screenHeight
     *            显示地图的高度
     * @param distance
     *            距离跨度
     * @return Zoom等级
     */
    private static float computeZoomLevel(AMap map, int screenWidth, int screenHeight, double distance) {
        // Meters per pixel along the shorter screen side, so the span fits in both directions; for
        // example, 11400 m over 1000 px gives 11.4 m/px.
        double distanceSelected =
            (screenWidth < screenHeight) ? (distance / screenWidth) : (distance / screenHeight);

        float maxLevel = map.getMaxZoomLevel();
        float minLevel = map.getMinZoomLevel();
        // Each zoom level halves meters per pixel, and 0.114 m/px maps exactly to maxLevel; 11.4
        // m/px gives maxLevel - log2(100), which is about maxLevel - 6.64.
        float level = maxLevel - (float)(Math.log(distanceSelected / 0.114) / Math.log(2));
        // A zero distance makes the log negative infinity and the level positive infinity, which
        // this clamp turns into maxLevel.
        if (level > maxLevel) {
            level = maxLevel;
        } else if (level < minLevel) {
            level = minLevel;
        }

        return level;
    }

    /**
     * 获取zoom等级。
     *
     * @param points
     *            坐标组
     * @return zoom等级
     */
    public static <T extends RTGeoPoint> float computeZoomForPoints(AMap map, int width, int height, List<T> points) {
        // A null list, or fewer than two points, has no span, so the current camera zoom is kept.
        if (points != null && points.size() > 1) {
            double[] bounds = MapUtils.getBounds(points);
            // The bounds entries are passed in the parameter order min longitude, max longitude,
            // min latitude, max latitude.
            return MapZoomUtils.computeZoomLevel(map, width, height, bounds[2], bounds[0], bounds[3], bounds[1]);
        } else {
            return map.getCameraPosition().zoom;
        }
    }

    /**
     * 根据不同屏幕高度设置调整zoom视野，防止屏幕过高bounds函数计算无效。
     *
     * @param context
     *            当前context
     * @return zoom值
     */
    public static int getZoomByScreenHeight(Context context) {
        // 根据不同屏幕高度设置调整zoom视野，防止屏幕过高bounds函数计算无效
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int displayHeight = dm.heightPixels;
        // Under 800 px high gives 15, 800 to 960 inclusive gives 16, and above 960 gives 17.
        if (displayHeight >= 800 && displayHeight <= 960) {
            return 16;
        } else if (displayHeight < 800) {
            return 15;
        } else if (displayHeight > 960) {
            return 17;
        } else {
            return 15;
        }
    }
}
