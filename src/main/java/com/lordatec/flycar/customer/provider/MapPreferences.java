/*
 * Reads and writes the map's traffic flag in PreferenceStore under a single key, off by default.
 */
package com.lordatec.flycar.customer.provider;

import android.content.Context;

/**
 * The map's settings kept between runs: whether traffic is shown.
 */
public class MapPreferences {

	private final PreferenceStore store;

	private MapPreferences(Context context) {
		store = new PreferenceStore(context);
	}

	/**
	 * Returns a new wrapper on every call; the value itself lives in the store.
	 */
	public static MapPreferences getInstance(Context context) {
		return new MapPreferences(context);
	}

	public boolean isTrafficEnabled() {
		return store.getBoolean("map_traffic_enabled", false);
	}

	public void setTrafficEnabled(boolean enabled) {
		store.setBoolean("map_traffic_enabled", enabled);
	}
}
