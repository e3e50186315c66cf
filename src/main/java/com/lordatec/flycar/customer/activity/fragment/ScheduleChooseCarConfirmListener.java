/*
 * Retry handler for the schedule screen's error view. It cancels any unfinished payment request
 * and starts a new FetchCarTypePaymentTask for the fragment's current order on the thread pool.
 * The error type is not read.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.os.AsyncTask;

import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class ScheduleChooseCarConfirmListener implements ErrorTypeCallback {
    final ScheduleChooseCarFragment chooseCarFragment;

    ScheduleChooseCarConfirmListener(ScheduleChooseCarFragment chooseCarFragment) {
        this.chooseCarFragment = chooseCarFragment;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        // Cancelling with interruption first keeps a late result from the old request from
        // reaching the fragment after the new one starts.
        if (chooseCarFragment.paymentTask != null && chooseCarFragment.paymentTask.getStatus() != AsyncTask.Status.FINISHED) {
            chooseCarFragment.paymentTask.cancel(true);
        }

        // Stored on the fragment so the next retry can cancel it and the task can clear the field
        // when it ends.
        chooseCarFragment.paymentTask = new FetchCarTypePaymentTask(chooseCarFragment, chooseCarFragment.loadingDelegate);
        chooseCarFragment.paymentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OrderInfo[]{chooseCarFragment.orderInfo});
    }
}
