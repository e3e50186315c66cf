/*
 * Handler callback for HomeMessageView. A message whose what is 1 advances to the next message.
 * Any other code returns false so the Handler's own handleMessage still runs.
 */
package com.lordatec.flycar.customer.view.widget;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler implements Handler.Callback {

    final HomeMessageView view;

    HomeMessageHandler(HomeMessageView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;

        switch (msg.what) {
            case 1:
                this.view.showNextMessage();
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

}
