/*
 * Click handler that selects tab index 0 of MessageInfoTabView, whichever view was clicked.
 */
package com.lordatec.flycar.customer.view.widget;

import android.view.View;

class MessageTabFirstClickListener implements View.OnClickListener {

    final MessageInfoTabView tabView;

    MessageTabFirstClickListener(MessageInfoTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        this.tabView.selectTab(0);
    }

}
