/*
 * Background task that asks CustomerApi to cancel the layout's order and then reports the outcome
 * through the layout. Success shows a toast and reloads the order. Failure shows either a dialog
 * or an error toast. The untyped callbacks of ContextNetTask are narrowed to Void-typed methods.
 */
package com.lordatec.flycar.customer.view.widget;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.MyTripDetailFragment;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class CancelOrderTask extends ContextNetTask {

    final TripDetailOperateLayout layout;

    protected CancelOrderTask(TripDetailOperateLayout layout, TaskProgressCallback progressCallback) {
        super(progressCallback);

        this.layout = layout;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Copies the untyped argument array into a Void[] so the typed varargs builder can be
        // called; the builder never reads the arguments.
        return buildCancelRequest(java.util.Arrays.copyOf(params, params.length, Void[].class));
    }

    @Override
    public void onSuccess(Object o) {
        onCancelSuccess((Void) o);
    }

    @Override
    public void onFailure(int errorCode, Object data) {
        onCancelResult(errorCode, (Void) data);
    }

    protected NetworkResponse<Void> buildCancelRequest(Void ... params) {
        // orderInfo is read from the layout when the task runs, so the cancelled id is whatever
        // the layout holds at that moment.
        return CustomerApi.getInstance(this.layout.getContext())
                .cancelOrder(this.layout.orderInfo.getOrderId());
    }

    public void onCancelSuccess(Void data) {
        ToastUtils.showToast(this.layout.getContext(), R.string.mytrip_detail_cancel_order_success);
        // The reload only happens when the layout's fragment is a MyTripDetailFragment; any other
        // host gets just the toast.
        if (this.layout.fragment != null && this.layout.fragment instanceof MyTripDetailFragment) {
            MyTripDetailFragment detailFragment = (MyTripDetailFragment) this.layout.fragment;
            detailFragment.reloadOrder(true);
        }
    }

    public void onCancelResult(int errorCode, Void data) {
        // Code 151 gets the layout's invalid-status dialog instead of a toast. Code -2 picks the
        // network-error string, and any other code picks the generic cancel-failure string.
        if (151 == errorCode) {
            this.layout.showInvalidStatusDialog();
        } else {
            int errorRes;
            switch (errorCode) {
                case -2:
                    errorRes = R.string.net_error_net;
                    break;
                default:
                    errorRes = R.string.mytrip_detail_cancel_order_error;
                    break;
            }
            ToastUtils.showToast(this.layout.getContext(), errorRes);
        }
    }

}
