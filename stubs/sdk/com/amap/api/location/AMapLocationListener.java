// Stand-in for the map SDK's AMapLocationListener: hears located positions with their place.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
