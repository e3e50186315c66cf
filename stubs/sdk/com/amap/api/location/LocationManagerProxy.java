// Stand-in for the map SDK's LocationManagerProxy: hands location requests on to Android's
// LocationManager (network provider, and GPS when enabled) and wraps each fix as an AMapLocation.
// A minTime of -1 asks for one fix. A last known fix is delivered at once.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, LocationListener> listeners =
            new HashMap<AMapLocationListener, LocationListener>();
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    @SuppressWarnings("MissingPermission")
    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        final boolean once = minTime < 0;
        LocationListener relay = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (listeners.get(listener) != this) {
                    return;
                }
                if (once) {
                    removeUpdates(listener);
                }
                listener.onLocationChanged(new AMapLocation(location));
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
            }
        };
        removeUpdates(listener);
        listeners.put(listener, relay);
        // This stub ignores the provider argument: it always asks Android's network provider, and
        // also asks GPS once setGpsEnable(true) has been called. The SDK's proxy requests updates
        // from the provider that is passed in.
        String[] providers = gpsEnable
                ? new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        Location last = null;
        for (String p : providers) {
            try {
                manager.requestLocationUpdates(p, Math.max(minTime, 0), minDistance, relay, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(p);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (RuntimeException e) {
                // provider missing or not allowed: the other one may still answer
            }
        }
        if (last != null) {
            final Location fix = last;
            final LocationListener posted = relay;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    posted.onLocationChanged(fix);
                }
            });
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener relay = listeners.remove(listener);
        if (relay != null) {
            manager.removeUpdates(relay);
        }
    }

    public void destroy() {
        for (LocationListener relay : listeners.values()) {
            manager.removeUpdates(relay);
        }
        listeners.clear();
    }
}
