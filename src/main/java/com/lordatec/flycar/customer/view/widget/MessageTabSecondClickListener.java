/*
 * Click handler that selects tab index 1 of MessageInfoTabView, whichever view was clicked.
 */
package com.lordatec.flycar.customer.view.widget;

import android.view.View;

class MessageTabSecondClickListener implements View.OnClickListener {

    final MessageInfoTabView tabView;

    MessageTabSecondClickListener(MessageInfoTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        this.tabView.selectTab(1);
    }

}
