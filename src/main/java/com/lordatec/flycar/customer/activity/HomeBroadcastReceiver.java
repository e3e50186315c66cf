/*
 * Routes two app broadcasts to the home activity: a message-info change refreshes the message
 * badge, and a login-status change refreshes the login state. Actions are compared by exact string
 * match, and any other action is ignored.
 */
package com.lordatec.flycar.customer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeBroadcastReceiver extends BroadcastReceiver {

    final MyHomeActivity activity;

    HomeBroadcastReceiver(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.lordatec.flycar.customer.messageInfoChanged")) {
            activity.updateMessageBadge();

        } else if (intent.getAction().equals(
                "com.lordatec.flycar.customer.loginStatusChanged")) {
            activity.updateLoginState();
        }
    }

}
