/*
 * Handles a tap on a row of the POI search result list. Rows that are not Poi objects are ignored.
 * A POI with city code 310000 is written to history, the keyboard is hidden and the POI is
 * returned as the "poi" extra with RESULT_OK before the activity finishes. POIs from any other
 * city code show a toast and the list stays open.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.resource.RTResourceUtils;

class PositionSearchedItemClickListener implements AdapterView.OnItemClickListener {
    final PositionSearchedResultListFragment searchedListFragment;

    PositionSearchedItemClickListener(PositionSearchedResultListFragment searchedListFragment) {
        this.searchedListFragment = searchedListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's adapter, so any non-Poi row, including a null item, falls
        // through the check below.
        ListAdapter adapter = searchedListFragment.listView.getAdapter();
        Object item = adapter.getItem(position);
        if (item != null && item instanceof Poi) {
            Poi poi = (Poi) item;

            if (310000 == poi.getCityCode()) {
                RTResourceUtils.insertPoiHistory(searchedListFragment.getActivity(), poi);
                // The keyboard is hidden before finish so it does not stay up over the previous
                // screen.
                NetworkUtils.hideKeyboard(searchedListFragment.getActivity());
                Intent intent = new Intent();
                intent.putExtra("poi", poi);
                searchedListFragment.getActivity().setResult(Activity.RESULT_OK, intent);

                searchedListFragment.getActivity().finish();
            } else {
                ToastUtils.showToast(searchedListFragment.getActivity(), R.string.tips_search_address_invalidate);
            }
        }
    }
}
