/*
 * Opens the histories fragment's delete dialog when the bound view is clicked; the clicked view is
 * not used.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

class PositionHistoriesSearchClickListener implements View.OnClickListener {
    final PositionHistoriesListFragment historiesFragment;

    PositionHistoriesSearchClickListener(PositionHistoriesListFragment historiesFragment) {
        this.historiesFragment = historiesFragment;
    }

    @Override
    public void onClick(View v) {
        historiesFragment.showDeleteDialog();
    }
}
