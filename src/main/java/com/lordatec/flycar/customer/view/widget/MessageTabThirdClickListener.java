/*
 * Click handler that selects tab index 2 of MessageInfoTabView, whichever view was clicked.
 */
package com.lordatec.flycar.customer.view.widget;

import android.view.View;

class MessageTabThirdClickListener implements View.OnClickListener {

    final MessageInfoTabView tabView;

    MessageTabThirdClickListener(MessageInfoTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        this.tabView.selectTab(2);
    }

}
