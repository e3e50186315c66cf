// Stand-in for the map SDK's PoiItemDetail: a place with its details (none more are kept here).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {
    public PoiItemDetail(String poiId, LatLonPoint point, String title, String snippet, String cityName, String cityCode) {
        super(poiId, point, title, snippet, cityName, cityCode);
    }
}
