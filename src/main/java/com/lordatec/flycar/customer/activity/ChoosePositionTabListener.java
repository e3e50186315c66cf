/*
 * Switches the position-choosing screen between two tabs: page 0 shows the common-address list and
 * page 1 shows the position history list. The first time a page is selected, its fragment is
 * created and added under a fixed tag. Later selections find it by that tag instead of adding
 * another copy. The activity's two containers are then flipped so that the selected tab's
 * container is visible and the other is GONE.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.CommonAddressListFragment;
import com.lordatec.flycar.customer.activity.fragment.PositionHistoriesListFragment;
import com.lordatec.flycar.customer.view.widget.PageSelectedListener;

class ChoosePositionTabListener implements PageSelectedListener {

    final ChoosePositionActivity activity;

    ChoosePositionTabListener(ChoosePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 or 1 leaves both fragments and both containers unchanged.
        if (position == 0) {
            FragmentManager fm = activity.getFragmentManager();
            // Looking the fragment up by tag first keeps repeated selections from stacking
            // duplicate fragments in the same container.
            Fragment fragment = fm.findFragmentByTag("CommonAddressListFragment");
            if (fragment == null) {
                Bundle args = new Bundle();
                // The activity's choose type is forwarded under CHOOSE_TYPE; the address list
                // reads it and makes rows clickable only when it is 2.
                args.putInt("CHOOSE_TYPE", activity.chooseType);
                fragment = Fragment.instantiate(activity, CommonAddressListFragment.class.getName(), args);
                FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                transaction.add(R.id.common_addreses_view, fragment, "CommonAddressListFragment");
                // commitAllowingStateLoss lets the add go through even after the activity's state
                // was saved, accepting that the add may be lost if that state is later restored.
                transaction.commitAllowingStateLoss();
            }
            activity.historyContainer.setVisibility(View.GONE);
            activity.commonAddressContainer.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            FragmentManager fm = activity.getFragmentManager();
            Fragment fragment = fm.findFragmentByTag("PositionHistoriesListFragment");
            if (fragment == null) {
                // The history fragment is built without an argument bundle, unlike the address
                // list.
                fragment = Fragment.instantiate(activity, PositionHistoriesListFragment.class.getName());
                FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                transaction.add(R.id.position_history_view, fragment, "PositionHistoriesListFragment");
                transaction.commitAllowingStateLoss();
            }
            activity.historyContainer.setVisibility(View.VISIBLE);
            activity.commonAddressContainer.setVisibility(View.GONE);
        }
    }
}
