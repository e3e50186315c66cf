// Stand-in for the map SDK's AMapLocation: an Android Location with the place found there
// (the nearest known place of the stand-in's gazetteer, see services.core.Places).
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

public class AMapLocation extends Location {
    private final AMapException exception;
    private String poiName, address, city, cityCode;

    public AMapLocation(Location location) {
        super(location);
        Places.Place place = Places.nearest(location.getLatitude(), location.getLongitude());
        if (place != null) {
            poiName = place.name;
            address = place.address;
            city = place.city;
            cityCode = place.cityCode;
            exception = new AMapException();
        } else {
            exception = new AMapException(AMapException.ERROR_UNKNOWN);
        }
    }

    public AMapException getAMapException() {
        return exception;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
