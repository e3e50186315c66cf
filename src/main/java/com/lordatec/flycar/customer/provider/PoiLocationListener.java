/*
 * Connects AMap location callbacks to LocationProvider. The AMapLocation variant builds a Poi
 * through the owner, delivers it to the owner's callback if one is set, and then stops location,
 * so each start gives at most one delivery. The other listener methods do nothing.
 */
package com.lordatec.flycar.customer.provider;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lordatec.flycar.customer.model.Poi;

public class PoiLocationListener implements AMapLocationListener {
	final LocationProvider owner;

	public PoiLocationListener(LocationProvider provider) {
		owner = provider;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		Poi curLocation = owner.buildPoi(location);
		if (owner.callback != null) {
			owner.callback.onPoiReceived(curLocation);
		}
		owner.stopLocation();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onLocationChanged(Location location) {

	}
}
