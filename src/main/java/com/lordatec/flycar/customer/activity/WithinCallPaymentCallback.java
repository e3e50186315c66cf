/*
 * Handles the outcome of the car-type fare request on the within-call screen. Error 125 opens the
 * no-car dialog and 126 the beyond-yard dialog. Other errors show the error layout with a network
 * or server message. A non-null success hides the error layout, then shows the fare list, or the
 * no-car dialog when the list is empty. Every path clears the activity's priceTask.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.task.CarTypePaymentTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;
import com.lordatec.flycar.customer.net.request.GetCarTypePaymentResult;

class WithinCallPaymentCallback extends CarTypePaymentTask {

    final WithinCallActivity activity;

    protected WithinCallPaymentCallback(WithinCallActivity activity, TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, GetCarTypePaymentResult result) {
        if (errorCode == 125) {
            activity.showNoCarDialog();
        } else if (errorCode == 126) {
            activity.showBeyondYardDialog();
        } else {
            activity.errorLayout.setVisibility(View.VISIBLE);
            // -2 gives the network message. Any other code, including the -1 from a null success,
            // gives the server message.
            if (errorCode == -2) {
                activity.errorText.setText(R.string.net_error_net);
            } else {
                activity.errorText.setText(R.string.net_error_server_get);
            }
        }
        activity.priceTask = null;
    }

    @Override
    public void onSuccess(GetCarTypePaymentResult result) {
        if (result != null) {
            activity.errorLayout.setVisibility(View.GONE);
            if (CollectionUtil.isEmpty(result.getCarTypePaymentList())) {
                activity.showNoCarDialog();
            } else {
                activity.showCarTypePayments(result.getCarTypePaymentList());
            }
            activity.priceTask = null;
        } else {
            // A null result is handled as failure -1, which also clears priceTask.
            onFailure(-1, null);
        }
    }
}
