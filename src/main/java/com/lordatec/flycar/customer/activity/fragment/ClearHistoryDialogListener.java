/*
 * Confirm handler for the clear-history dialog: it deletes the stored POI history, empties the
 * fragment's adapter and hides the history content view.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class ClearHistoryDialogListener implements DateConfirmListener {
    final PositionHistoriesListFragment historiesFragment;

    ClearHistoryDialogListener(PositionHistoriesListFragment historiesFragment) {
        this.historiesFragment = historiesFragment;
    }

    @Override
    public void onDateConfirm() {
        // Stored history is cleared first; the next two lines only bring the screen in line with
        // it.
        RTResourceUtils.clearPoiHistory(historiesFragment.getActivity());
        historiesFragment.historyAdapter.clear();
        historiesFragment.contentView.setVisibility(View.GONE);
    }
}
