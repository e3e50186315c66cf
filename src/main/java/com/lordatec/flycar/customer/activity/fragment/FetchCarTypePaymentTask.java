/*
 * Handles the result of the car-type payment request for ScheduleChooseCarFragment. Success with a
 * non-empty list fills the adapter and shows the car list. An empty list, or error codes 125 and
 * 126, open the fragment's matching dialogs. The fragment's paymentTask field is cleared on
 * failure and on a non-null response, which tells the retry listener no request is tracked.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.net.request.GetCarTypePaymentResult;
import com.lordatec.flycar.customer.task.CarTypePaymentTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class FetchCarTypePaymentTask extends CarTypePaymentTask {
    final ScheduleChooseCarFragment chooseCarFragment;

    protected FetchCarTypePaymentTask(ScheduleChooseCarFragment chooseCarFragment, TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.chooseCarFragment = chooseCarFragment;
    }

    @Override
    public void onFailure(int errorCode, GetCarTypePaymentResult response) {
        // Only codes 125 and 126 get a dialog; other codes just clear the task reference.
        if (errorCode == 125) {
            chooseCarFragment.showNoCarDialog();
        } else if (errorCode == 126) {
            chooseCarFragment.showBeyondYardDialog();
        }

        chooseCarFragment.paymentTask = null;
    }

    @Override
    public void onSuccess(GetCarTypePaymentResult response) {
        if (response != null) {
            // An empty or missing list takes the same no-car dialog as error 125.
            if (CollectionUtil.isEmpty(response.getCarTypePaymentList())) {
                chooseCarFragment.showNoCarDialog();
            } else {
                chooseCarFragment.adapter.setPayments(response.getCarTypePaymentList());
                // The adapter is set on the list again each time so the new payments are shown.
                chooseCarFragment.listView.setAdapter(chooseCarFragment.adapter);
                chooseCarFragment.carListView.setVisibility(View.VISIBLE);
            }
            chooseCarFragment.paymentTask = null;
        } else {
            // A null response is passed to the progress callback as error -1; paymentTask keeps
            // its value on this path.
            progressCallback.dismissOnError(-1);
        }
    }
}
