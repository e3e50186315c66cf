// Stand-in for the map SDK's CameraUpdateFactory: builds camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return CameraPosition.builder(current).target(target).zoom(zoom).build();
            }
        };
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return CameraPosition.builder(current).target(target).build();
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    /**
     * In this stub the new zoom is the current zoom plus the amount, with no bound, whereas an SDK
     * map keeps its zoom between its minimum and maximum levels.
     */
    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return CameraPosition.builder(current).zoom(current.zoom + amount).build();
            }
        };
    }

    /** As below, for the map view's own size. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h) {
                return newLatLngBounds(bounds, w, h, padding).apply(current, w, h);
            }
        };
    }

    /** Centres the box and picks the largest zoom at which it fits in width x height less padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
                                               final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h) {
                double west = MapView.mercatorX(bounds.southwest.longitude);
                double east = MapView.mercatorX(bounds.northeast.longitude);
                double north = MapView.mercatorY(bounds.northeast.latitude);
                double south = MapView.mercatorY(bounds.southwest.latitude);
                double spanX = Math.max(east - west, 1e-9) * MapView.TILE;
                double spanY = Math.max(south - north, 1e-9) * MapView.TILE;
                double zoom = Math.log(Math.min(Math.max(width - 2 * padding, 1) / spanX,
                        Math.max(height - 2 * padding, 1) / spanY)) / Math.log(2);
                LatLng centre = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                        (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
                return CameraPosition.builder(current).target(centre).zoom((float) zoom).build();
            }
        };
    }
}
