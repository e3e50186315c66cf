/*
 * Handles a POI chosen from the search result map. A POI whose city code is 310000 is written to
 * history and returned to the calling activity as the "poi" extra with RESULT_OK, and the activity
 * finishes. Any other POI only shows a toast, leaving the screen open.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.content.Intent;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.view.adapter.PoiSelectListener;

class PositionSearchSelectListener implements PoiSelectListener {
    final PositionSearchResultMapFragment searchMapFragment;

    PositionSearchSelectListener(PositionSearchResultMapFragment searchMapFragment) {
        this.searchMapFragment = searchMapFragment;
    }

    @Override
    public void onSelect(Poi poi) {
        // Only this one city code is accepted.
        if (310000 == poi.getCityCode()) {
            RTResourceUtils.insertPoiHistory(searchMapFragment.getActivity(), poi);
            Intent intent = new Intent();
            intent.putExtra("poi", poi);
            searchMapFragment.getActivity().setResult(Activity.RESULT_OK, intent);
            searchMapFragment.getActivity().finish();
        } else {
            ToastUtils.showToast(searchMapFragment.getActivity(), R.string.tips_search_address_invalidate);
        }
    }
}
