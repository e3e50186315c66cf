// Stand-in for the map SDK's PoiSearch: looks the query's keyword up (places in the query's city first) in the
// stand-in's gazetteer (services.core.Places) and returns the asked page.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {
        private final String keyword, city;
        private int pageSize = 20;
        private int pageNum = 0;

        /**
         * category is ignored here, while the SDK narrows the search by it.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public String getQueryString() {
            return keyword;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public PoiResult searchPOI() throws AMapException {
        List<Places.Place> found = Places.search(query.getQueryString(), query.getCity());
        int size = Math.max(1, query.getPageSize());
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        for (int i = query.getPageNum() * size; i < found.size() && page.size() < size; i++) {
            Places.Place p = found.get(i);
            page.add(new PoiItem("P" + i, new LatLonPoint(p.latitude, p.longitude), p.name, p.address, p.city,
                    p.cityCode));
        }
        return new PoiResult(query, page, (found.size() + size - 1) / size);
    }

    /** Searches and reports to the listener on the main looper. */
    public void searchPOIAsyn() {
        final PoiResult result;
        try {
            // Runs on the calling thread, while the SDK searches on a worker thread; on failure
            // the listener is never called, while the SDK reports the error code.
            result = searchPOI();
        } catch (AMapException e) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 0);
                }
            }
        });
    }
}
