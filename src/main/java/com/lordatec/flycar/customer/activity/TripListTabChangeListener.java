/*
 * On each tab switch in the trip list, looks up the fragment tagged with the tab's id and reloads
 * it if it is a trip list fragment.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Fragment;
import android.widget.TabHost;

import com.lordatec.flycar.customer.activity.fragment.MyTripListFragment;

class TripListTabChangeListener implements TabHost.OnTabChangeListener {
    final MyTripListActivity activity;

    TripListTabChangeListener(MyTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        Fragment f = activity.getFragmentManager().findFragmentByTag(tabId);
        // When no fragment has that tag the switch is ignored; fragments of other types are not
        // reloaded.
        if (f == null) {
            return;
        }
        if (f instanceof MyTripListFragment) {
            ((MyTripListFragment)f).reload();
        }
    }
}
