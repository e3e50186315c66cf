/*
 * Gets the located Poi, which PoiLocationListener may pass as null.
 */
package com.lordatec.flycar.customer.provider;

import com.lordatec.flycar.customer.model.Poi;

public interface PoiCallback {
	public void onPoiReceived(Poi poi);
}
