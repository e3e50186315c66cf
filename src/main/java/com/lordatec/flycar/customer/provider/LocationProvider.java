/*
 * Gets a location fix through AMap's LocationManagerProxy and turns it into a Poi for a
 * PoiCallback. start stores the callback and registers a PoiLocationListener. The listener calls
 * buildPoi, passes the result, which may be null, to the callback, and then calls stopLocation.
 * buildPoi resolves the city code through CityProvider.
 */
package com.lordatec.flycar.customer.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.lordatec.flycar.customer.common.util.StringUtil;
import com.lordatec.flycar.customer.model.Poi;

public class LocationProvider {

	/**
	 * Package-private so PoiLocationListener can read the callback to deliver to.
	 */
	PoiCallback callback;

	private Context appContext;

	private LocationManagerProxy locationManager;

	private PoiLocationListener locationListener;

	public LocationProvider(Context context) {
		this.appContext = context.getApplicationContext();
		locationManager = LocationManagerProxy.getInstance(appContext);
		locationManager.setGpsEnable(true);
		locationListener = new PoiLocationListener(this);
	}

	/**
	 * Returns null if the location is null, if it carries a nonzero error code, or if the built
	 * Poi fails verify().
	 */
	Poi buildPoi(AMapLocation mapLocation) {
		Poi poi = null;
		if (mapLocation != null && mapLocation.getAMapException().getErrorCode() == 0) {
			poi = new Poi(mapLocation.getLongitude(), mapLocation.getLatitude());
			poi.setTitle(mapLocation.getPoiName());
			poi.setAddress(mapLocation.getAddress());
			String tcityCode = mapLocation.getCityCode();
			// The location's city code is used as a zone key. When it is unknown, the code is
			// looked up by the location's city name.
			tcityCode = CityProvider.getInstance(appContext).resolveCityCode(tcityCode, mapLocation.getCity());
			// An empty or non-numeric code falls back to 310000, so the Poi always gets a numeric
			// city code.
			if (StringUtil.isNotEmpty(tcityCode) && TextUtils.isDigitsOnly(tcityCode)) {
				poi.setCityCode(Integer.parseInt(tcityCode));
			} else {
				poi.setCityCode(310000);
			}
			Log.i("LocationTrace", "Provider=" + mapLocation.getProvider() + ",Address=" + mapLocation.getAddress() + ",PoiName="
					+ mapLocation.getPoiName() + ",CityCode=" + mapLocation.getCityCode());
		} else {
			String log = "mapLocation=" + mapLocation;
			if (mapLocation != null) {
				log += (",ErrorCode=" + mapLocation.getAMapException().getErrorCode());
			}
			Log.i("LocationTrace", log);
		}
		if (poi != null && poi.verify()) {
			return poi;
		}
		return null;
	}

	private void requestLocation() {
		locationManager.requestLocationData("lbs", -1, 0, locationListener);
	}

	public void stopLocation() {
		// The listener is removed before the manager is destroyed.
		locationManager.removeUpdates(locationListener);
		locationManager.destroy();
	}

	public void start(PoiCallback callback) {
		this.callback = callback;
		requestLocation();
	}
}
