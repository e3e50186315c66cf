/*
 * Returns airport POIs for a city code from a single shared instance. It reads the local resource
 * store first. If that is empty, it fetches resources from the server, writes any airport data
 * through SyncResourceProvider and reads the store again. getAirportPois is synchronized, so a
 * second caller waits and then reads what the first one stored.
 */
package com.lordatec.flycar.customer.provider;

import android.content.Context;

import com.lordatec.common.exception.ApiException;
import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.flycar.customer.model.AirportPoi;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.ResultCodes;
import com.lordatec.flycar.customer.net.client.ApiFactory;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetResourcesRequest;
import com.lordatec.flycar.customer.net.request.GetResourcesResult;
import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.resource.SyncResourceProvider;

import java.util.List;

public class AirportPoiProvider {
	/**
	 * The first null check runs without the lock, so the field is volatile. A thread that sees a
	 * non-null value then also sees the fully built instance.
	 */
	private volatile static AirportPoiProvider instance = null;

	private Context appContext = null;

	private AirportPoiProvider(Context context) {
		// Only the application context is kept, so the shared instance does not hold on to the
		// caller's activity.
		this.appContext = context.getApplicationContext();
	}

	/**
	 * Only the first caller's context is used; contexts passed on later calls are ignored.
	 */
	public static AirportPoiProvider getInstance(Context context) {
		if (instance == null) {
			synchronized (AirportPoiProvider.class) {
				if (instance == null) {
					instance = new AirportPoiProvider(context);
				}
			}
		}
		return instance;
	}

	public synchronized List<AirportPoi> getAirportPois(int cityCode) throws ApiException, ErrorCodeException {
		List<AirportPoi> pois = RTResourceUtils.getAirportPoiByCityCode(appContext, cityCode);
		if (pois == null || pois.size() == 0) {
			CustomerApi api = ApiFactory.getCustomerApi(appContext);
			GetResourcesRequest request = new GetResourcesRequest();
			// The request always asks with airport version 0, whatever the local store already
			// holds.
			request.setAirportVer(0);
			NetworkResponse<GetResourcesResult> res = api.getResources(request);
			int code = res.getErrorCode();
			GetResourcesResult result = res.getData();
			// Error code -2 becomes ApiException before the success check, which keeps it apart
			// from the ErrorCodeException thrown for an empty result.
			if (code == -2) {
				throw new ApiException();
			}
			// The store is updated and read again only when there is a success code, data, and a
			// non-null airport version; any other reply falls through to the final check.
			if (code == ResultCodes.successCode && result != null) {
				Integer newAirportVer = result.getAirportVer();
				if (newAirportVer != null) {
					new SyncResourceProvider().updateAirportLocation(appContext.getContentResolver(), newAirportVer,
							result.getProvinceAirportInfoList());
					pois = RTResourceUtils.getAirportPoiByCityCode(appContext, cityCode);
				}
			}
		}
		// This check runs on the local list or on the refreshed one, so callers never get null or
		// an empty list back.
		if (pois == null || pois.size() == 0) {
			throw new ErrorCodeException();
		}
		return pois;
	}
}
