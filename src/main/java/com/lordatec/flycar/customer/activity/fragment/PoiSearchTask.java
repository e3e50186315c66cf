/*
 * Runs the fragment's POI search on a background thread and passes the result to onPoiSearched on
 * the main thread. The search object is configured beforehand by the fragment, so the string
 * parameters are not read.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.os.AsyncTask;

import com.amap.api.services.poisearch.PoiResult;

class PoiSearchTask extends AsyncTask<String, Void, PoiResult> {
    final PositionSearchedResultListFragment searchedListFragment;

    PoiSearchTask(PositionSearchedResultListFragment searchedListFragment) {
        this.searchedListFragment = searchedListFragment;
    }

    protected PoiResult searchPoi(String... params) {
        PoiResult poiResult = null;
        try {
            // searchPOI blocks, which is why it is called from doInBackground.
            poiResult = searchedListFragment.poiSearch.searchPOI();
        } catch (Exception e) {
            // Any failure is logged and becomes a null result, which is still delivered below.
            e.printStackTrace();
        }
        return poiResult;
    }

    protected void onPoiResult(PoiResult poiResult) {
        // Always passes code 0, whether or not the search returned a result.
        searchedListFragment.onPoiSearched(poiResult, 0);
    }

    @Override
    protected PoiResult doInBackground(String... params) {
        return searchPoi(params);
    }

    @Override
    protected void onPostExecute(PoiResult poiResult) {
        onPoiResult(poiResult);
    }
}
