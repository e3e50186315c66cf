/*
 * Handles a tap on a POI history row. The tapped POI is written back to history, the keyboard is
 * hidden, and the POI goes back to the calling activity as the "poi" extra with RESULT_OK, which
 * then finishes.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.resource.RTResourceUtils;

class PositionHistoriesItemClickListener implements AdapterView.OnItemClickListener {
    final PositionHistoriesListFragment historiesFragment;

    PositionHistoriesItemClickListener(PositionHistoriesListFragment historiesFragment) {
        this.historiesFragment = historiesFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's own adapter, so rows that are not Poi objects are
        // ignored below.
        Object item = historiesFragment.historyList.getAdapter().getItem(position);
        if (item instanceof Poi) {
            NetworkUtils.hideKeyboard(historiesFragment.getActivity());
            Poi poi = (Poi) item;
            // Writing the POI back into history happens before the activity finishes, while
            // getActivity is still valid.
            RTResourceUtils.insertPoiHistory(historiesFragment.getActivity(), poi);
            Intent intent = new Intent();
            intent.putExtra("poi", poi);
            historiesFragment.getActivity().setResult(Activity.RESULT_OK, intent);
            historiesFragment.getActivity().finish();
        }
    }
}
