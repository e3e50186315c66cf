/*
 * Finishes the held activity on any broadcast it receives; the intent is never read, so only the
 * filter used when registering this receiver decides when.
 */
package com.lordatec.flycar.customer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AbsBaseActivityFinishReceiver extends BroadcastReceiver {

    final AbsBaseActivity activity;

    AbsBaseActivityFinishReceiver(AbsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
