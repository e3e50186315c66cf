/*
 * Handles the location fix requested for CityLocator. The fix's city code is looked up as a zone
 * to get a city id, which is 0 if the code is empty or not found. Under the locator's lock the
 * listener then stops and destroys the location manager, clears it, stores the id and wakes any
 * thread waiting in getCityCode.
 */
package com.lordatec.common.push;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lordatec.common.provider.AreaQuery;

class  CityLocationListener implements AMapLocationListener {
	final CityLocator owner;

	CityLocationListener(CityLocator cityLocator) {
		owner = cityLocator;
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		String str = location.getCityCode();
		int i = 0;
		if (!TextUtils.isEmpty(str)) {
			i = AreaQuery
					.getCityIdByZone(owner.context, str);
		}
		synchronized (owner.lock) {
			owner.locationManager.removeUpdates(this);
			owner.locationManager.destroy();
			// Clearing the reference lets a later getCityCode call post a new request while the
			// stored id is still 0.
			owner.locationManager = null;
			owner.cityCode = i;
			owner.lock.notifyAll();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status,
			Bundle extras) {
	}
}
