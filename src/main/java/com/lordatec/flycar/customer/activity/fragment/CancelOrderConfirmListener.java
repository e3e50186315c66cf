/*
 * Runs when the user confirms cancelling an order. It opens a progress dialog with the cancelling
 * text and starts a CancelOrderTask for the fragment's current order ID on the thread pool.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.os.AsyncTask;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class CancelOrderConfirmListener implements DateConfirmListener {

    final SchedulePayFragment fragment; 
    
    CancelOrderConfirmListener(SchedulePayFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onDateConfirm() {
        ProgressDialogHelper dialogHelper = new ProgressDialogHelper(fragment.getActivity(), R.string.journey_cancel_order_ing);
        // The task is stored as the fragment's pendingTask, replacing any reference held there
        // before.
        fragment.pendingTask = new CancelOrderTask(fragment, dialogHelper);
        fragment.pendingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Long[] {fragment.orderInfo.getOrderId()});
    }
}
