/*
 * Makes a click on a custom view behave like choosing a fixed menu entry, by passing that entry to
 * the activity's onOptionsItemSelected.
 */
package com.lordatec.flycar.customer.activity;

import android.view.MenuItem;
import android.view.View;

class MenuItemClickListener implements View.OnClickListener {

    final ChoosePositionActivity activity;
    /**
     * The same item is handed over on every click.
     */
    final MenuItem menuItem;

    MenuItemClickListener(ChoosePositionActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        activity.onOptionsItemSelected(menuItem);
    }
}
