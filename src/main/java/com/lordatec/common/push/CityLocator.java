/*
 * Provides one process-wide instance that resolves the device's current city to an id from the
 * area database. getCityCode posts a location request to the main thread. It then waits on lock
 * until CityLocationListener stores the id and notifies, or until five seconds pass. A nonzero id
 * is kept and returned on later calls without a new request.
 */
package com.lordatec.common.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class CityLocator {

	private static volatile CityLocator instance;

	Context context;

	LocationManagerProxy locationManager;

	/**
	 * Volatile, so the unsynchronized check in getCityCode sees the value the listener stores.
	 */
	volatile int cityCode = 0;

	final Object lock = new Object();

	AMapLocationListener listener = new CityLocationListener(this);

	private CityLocator(Context context) {
		this.context = context;
	}

	public static CityLocator getInstance(Context context) {
		if (instance == null) {
			synchronized (CityLocator.class) {
				if (instance == null) {
					// The application context is stored, so the singleton holds no Activity.
					instance = new CityLocator(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * Requests a location on the main thread and waits up to five seconds for the city id.
	 */
	public int getCityCode() {
		if (cityCode == 0) {
			synchronized (lock) {
				if (cityCode == 0) {
					try {
						// Skipped while a request is already pending, so overlapping callers share
						// one request.
						if (locationManager == null) {
							new Handler(Looper.getMainLooper())
									.postAtFrontOfQueue(new LocationRequestTask(
											this));
						}
						// wait releases lock so the listener can enter its synchronized block. If
						// this runs on the main thread, the posted task cannot run until the wait
						// ends, so that call returns 0.
						lock.wait(5 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return cityCode;
	}
	
}
