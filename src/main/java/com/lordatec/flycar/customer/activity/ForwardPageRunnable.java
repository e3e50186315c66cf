/*
 * Runs on the UI thread when the payment page's script reports a final status. It turns that
 * status into an isPaySuccess result extra, returns it and closes the payment activity.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;

class ForwardPageRunnable implements Runnable {
    final PayByWapJsBridge bridge;
    final int status;
    final PayByWapActivity activity;

    ForwardPageRunnable(PayByWapJsBridge bridge, int status, PayByWapActivity activity) {
        this.bridge = bridge;
        this.status = status;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        // statuses 1 and 3 report a successful payment
        if (status == 1 || status == 3) {
            intent.putExtra("isPaySuccess", true);
        } else {
            intent.putExtra("isPaySuccess", false);
        }
        // RESULT_OK is sent for success and failure alike, so the caller must read isPaySuccess;
        // for example, status 2 arrives as RESULT_OK with false.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
