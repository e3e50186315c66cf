/*
 * Routes a click on a view to the fragment's onOptionsItemSelected with the menu item captured at
 * construction, so the view acts the same as selecting that item.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.MenuItem;
import android.view.View;

class MenuItemClickListener implements View.OnClickListener {
    final ScheduleChooseCarFragment chooseCarFragment;
    final MenuItem menuItem;

    MenuItemClickListener(ScheduleChooseCarFragment chooseCarFragment, MenuItem menuItem) {
        this.chooseCarFragment = chooseCarFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        chooseCarFragment.onOptionsItemSelected(menuItem);
    }
}
