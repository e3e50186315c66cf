/*
 * Click handler that opens MessageListActivity for the type of the message HomeMessageView
 * currently shows; a click while no message is current does nothing.
 */
package com.lordatec.flycar.customer.view.widget;

import android.view.View;

import com.lordatec.flycar.customer.activity.MessageListActivity;

class HomeMessageClickListener implements View.OnClickListener {

    final HomeMessageView view;

    HomeMessageClickListener(HomeMessageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.currentMessage != null) {
            MessageListActivity.startWithType(this.view.getContext(), this.view.currentMessage.getMessageType());
        }
    }

}
