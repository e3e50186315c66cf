package com.lordatec.flycar.customer.view.widget;

import android.view.View;

/**
 * Selects the tab that was tapped; each tab carries its index as its tag.
 */
class ClickListener implements View.OnClickListener {

    final GlobalTabView tabView;

    ClickListener(GlobalTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        tabView.updateSelection((Integer) v.getTag());
    }
}
