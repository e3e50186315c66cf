/*
 * Routes the car location activity's delayed refresh messages: what 256 reloads the drive route
 * and what 512 reloads the car location, both with the arguments (false, true).
 */
package com.lordatec.flycar.customer.activity;

import android.os.Handler;
import android.os.Message;

class CarLocationHandlerCallback implements Handler.Callback {

    final CarLocationActivity activity;

    CarLocationHandlerCallback(CarLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 256) {
            //触发查询路径
            activity.loadDriveRoute(false, true);
            return true;
        } else if (msg.what == 512) {
            activity.loadCarLocation(false, true);
            return true;
        }
        // Returning false leaves any other message code to the Handler's own handleMessage.
        return false;
    }
}
