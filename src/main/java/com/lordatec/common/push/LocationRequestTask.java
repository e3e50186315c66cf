/*
 * Runs on the main thread to start network-only location updates. It stores the AMap location
 * manager in the owner, so CityLocationListener can later stop and destroy it.
 */
package com.lordatec.common.push;

import com.amap.api.location.LocationManagerProxy;

class  LocationRequestTask implements Runnable {
	final CityLocator owner;

	LocationRequestTask(CityLocator cityLocator) {
		owner = cityLocator;
	}

	@Override
	public void run() {
		owner.locationManager = LocationManagerProxy
				.getInstance(owner.context);
		owner.locationManager.setGpsEnable(false);
		owner.locationManager.requestLocationData(
				"lbs", 1L, 1.0F, owner.listener);
	}
}
