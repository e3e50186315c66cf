// Stand-in for the map SDK's MapView: a plain view that keeps the map (camera, markers, lines),
// draws the markers and lines on a flat background in Web Mercator, shows one info window over
// its marker, and turns a tap into a marker click or a map click.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    static final double TILE = 256;

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BitmapDescriptorFactory.context = context.getApplicationContext();
        setWillNotDraw(false);
        setClickable(true);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * This body is empty, as are onResume, onPause and onSaveInstanceState, because this stub
     * builds its map in the constructor and ignores the lifecycle. The SDK's MapView sets up its
     * map in onCreate and relies on these calls being passed on.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }

    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private float[] toScreen(LatLng point) {
        double scale = TILE * Math.pow(2, map.getCameraPosition().zoom);
        LatLng target = map.getCameraPosition().target;
        return new float[]{
                (float) ((mercatorX(point.longitude) - mercatorX(target.longitude)) * scale + getWidth() / 2.0),
                (float) ((mercatorY(point.latitude) - mercatorY(target.latitude)) * scale + getHeight() / 2.0)};
    }

    private LatLng fromScreen(float x, float y) {
        double scale = TILE * Math.pow(2, map.getCameraPosition().zoom);
        LatLng target = map.getCameraPosition().target;
        double mx = mercatorX(target.longitude) + (x - getWidth() / 2.0) / scale;
        double my = mercatorY(target.latitude) + (y - getHeight() / 2.0) / scale;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, mx * 360 - 180);
    }

    /** The marker's icon box on screen: left, top, right, bottom. */
    private float[] iconBox(Marker marker) {
        Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
        int w = icon != null ? icon.getWidth() : 24, h = icon != null ? icon.getHeight() : 24;
        float[] p = toScreen(marker.getPosition());
        float left = p[0] - w * marker.anchorU, top = p[1] - h * marker.anchorV;
        return new float[]{left, top, left + w, top + h};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(236, 234, 226));
        paint.setColor(Color.rgb(64, 128, 255));
        paint.setStrokeWidth(6);
        for (List<LatLng> line : map.lines) {
            for (int i = 1; i < line.size(); i++) {
                float[] a = toScreen(line.get(i - 1)), b = toScreen(line.get(i));
                canvas.drawLine(a[0], a[1], b[0], b[1], paint);
            }
        }
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] box = iconBox(marker);
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            if (icon != null) {
                canvas.drawBitmap(icon, box[0], box[1], null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle((box[0] + box[2]) / 2, (box[1] + box[3]) / 2, 12, paint);
            }
        }
    }

    void showInfoWindow(View window, Marker marker) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            if (window.getParent() != null) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            placeInfoWindow(marker);
        }
        invalidate();
    }

    /** Puts the info window above the marker's icon (once the view has a size). */
    void placeInfoWindow(Marker marker) {
        if (infoWindow != null && marker.getPosition() != null) {
            float[] box = iconBox(marker);
            infoWindow.setTranslationX((box[0] + box[2]) / 2 - infoWindow.getMeasuredWidth() / 2f);
            infoWindow.setTranslationY(box[1] - infoWindow.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map.infoWindowMarker != null) {
            placeInfoWindow(map.infoWindowMarker);
        }
    }

    /** A tap on a marker's icon clicks the marker (showing its info window unless the listener takes it); else the map. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        List<Marker> markers = new ArrayList<Marker>(map.markers);
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() == null) {
                continue;
            }
            float[] box = iconBox(marker);
            if (event.getX() >= box[0] && event.getX() <= box[2] && event.getY() >= box[1] && event.getY() <= box[3]) {
                if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return true;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(fromScreen(event.getX(), event.getY()));
        }
        return true;
    }
}
