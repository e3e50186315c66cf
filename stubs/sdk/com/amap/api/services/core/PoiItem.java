// Stand-in for the map SDK's PoiItem: one place found by a search.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title, snippet, cityName, cityCode;

    /**
     * poiId is dropped here, while the SDK keeps it for getPoiId.
     */
    public PoiItem(String poiId, LatLonPoint point, String title, String snippet, String cityName, String cityCode) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
