/*
 * Runs an order's dispatch and cancellation for one activity. Each of DispatchOrderTask,
 * CancelOrderTask and QueryOrderTask is started on AsyncTask's thread-pool executor with a
 * progress dialog, and each calls back into this class's show and navigate methods. In the
 * dispatch flow, a status other than 1 or 4 opens the progress dialog. When that dialog finishes,
 * a detail query runs and ends in success, a failure dialog or the journey screen. The failure
 * dialogs carry listeners that call dispatchOrder or cancelOrder again with the same order.
 * cancelTasks stops any unfinished task and closes the progress dialog.
 */
package com.lordatec.flycar.customer.order;

import android.app.Activity;
import android.os.AsyncTask;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.activity.AbsBaseActivity;
import com.lordatec.flycar.customer.activity.CarLocationActivity;
import com.lordatec.flycar.customer.activity.MyTripListActivity;
import com.lordatec.flycar.customer.activity.ScheduleJourneyActivity;
import com.lordatec.flycar.customer.activity.WithinCallActivity;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;
import com.lordatec.flycar.customer.view.dialog.DispatchCarDialogFragment;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

public class OrderController {

  /**
   * Host activity, used for resources, fragment managers and navigation; the tasks and listeners
   * in this package read it directly.
   */
  Activity activity;

  /**
   * The dispatch-progress dialog last shown, or null after dismissDispatchDialog.
   */
  private DispatchCarDialogFragment dispatchDialog;

  /**
   * Latest task of each kind, kept so cancelTasks can stop it; starting a new one replaces the
   * reference.
   */
  private DispatchOrderTask dispatchTask;

  private CancelOrderTask cancelTask;

  private QueryOrderTask detailTask;

  public OrderController(Activity activity) {
    this.activity = activity;
  }

  /**
   * Shows the message, then opens WithinCallActivity when there is no business, no business id or
   * isMatchCar is 2, else ScheduleJourneyActivity, and finishes the current activity.
   */
  void navigateToJourney(int msg, OrderInfo order) {
    ToastUtils.showToast(activity, msg);
    BusinessInfo businessInfo = AccountStore.getInstance(activity).getBusinessInfo();
    // A null businessInfo short-circuits before getBusinessId is called and leads to
    // WithinCallActivity with null business info.
    if (businessInfo == null || businessInfo.getBusinessId() == null || businessInfo.getIsMatchCar() == 2) {
      WithinCallActivity.start(activity, businessInfo, order);
    } else {
      ScheduleJourneyActivity.start(activity, businessInfo, order);
    }
    activity.finish();
  }

  /**
   * Error dialog used for both dispatch and detail-query failures. Code -2 selects the
   * network-error text; any other code, including the -1 that QueryOrderTask passes for empty
   * data, selects the server-error text. setCancelable(false) stops back presses and outside taps
   * from closing it.
   */
  void showDispatchError(final OrderInfo order, int errorCode) {
    RTDialogFragment fragment =
        RTDialogFragment.newInstance(R.string.global_dialog_title,
            R.drawable.dialog_icon_hint,
            (errorCode == -2)
                ? R.string.net_error_net
                : R.string.dispatch_car_error_server, false);
    fragment.setCancelable(false);
    fragment.show(activity.getFragmentManager(), "dispatchErrorDialog");
    // The redispatch listener holds this controller and the order, so pressing the button calls
    // dispatchOrder again.
    fragment.setConfirmButton(R.string.dispatch_car_button_redispatch, new DispatchAgainListener(this, order));
  }

  /**
   * dismissAllowingStateLoss lets this run after the activity has saved its state, for example
   * from cancelTasks or a late task callback.
   */
  private void dismissDispatchDialog() {
    if (dispatchDialog != null) {
      dispatchDialog.dismissAllowingStateLoss();
      dispatchDialog = null;
    }
  }

  /**
   * Shown when cancelling fails. Code -2 selects the network text and any other code the generic
   * cancel-failure text. The retry button runs cancelOrder again with the same order.
   */
  final void showCancelError(final OrderInfo order, int errorCode) {
    RTDialogFragment fragment =
        RTDialogFragment.newInstance(R.string.global_dialog_title,
            R.drawable.dialog_icon_hint,
            (errorCode == -2)
                ? R.string.net_error_net
                : R.string.mytrip_detail_cancel_order_error, false);
    fragment.setCancelable(false);
    fragment.show(activity.getFragmentManager(), "cancelOrderFailureDialog");
    fragment.setConfirmButton(R.string.dispatch_car_button_cancel_order_again, new CancelAgainListener(this, order));
  }

  /**
   * Shown for server code 151. Confirm clears the trip list's pending dispatch order when the host
   * is MyTripListActivity, and the cancel button opens the customer-service call dialog.
   */
  final void showInvalidStatus() {
    RTDialogFragment fragment =
        RTDialogFragment.newInstance(R.string.global_dialog_title, R.drawable.dialog_icon_hint,
            R.string.mytrip_detail_cancel_order_invalid_status);
    fragment.setCancelable(false);
    fragment.show(activity.getFragmentManager(), "statusInvalidDialogFragment");
    fragment.setConfirmButton(R.string.mytrip_detail_cancel_order_invalid_confirm, new ReturnToTripListListener(this)
    );
    fragment.setCancelButton(R.string.mytrip_detail_cancel_order_invalid_cancel, new CallCustomerListener(this));
  }

  /**
   * The title and phone number come from resources. The dialog's callback clears the trip list's
   * pending dispatch order when the host is MyTripListActivity.
   */
  final void callCustomer() {
    CallPhoneDialogFragment callDialog = CallPhoneDialogFragment.newInstance(
        activity.getString(R.string.global_contact_customer_title),
        activity.getString(R.string.global_contact_customer_telephone));
    callDialog.show(activity.getFragmentManager(), "callPhoneDailog");
    callDialog.setCallback(new TripListReturnListener(this));
  }

  final void showDispatchCar(OrderInfo order) {
    // A new dialog is made only when none exists or the previous one is not showing, so repeated
    // results don't stack dialogs. A dialog already on screen keeps the callback for the order it
    // was created with.
    if (dispatchDialog == null || dispatchDialog.getDialog() == null
        || !dispatchDialog.getDialog().isShowing()) {
      dispatchDialog = new DispatchCarDialogFragment();
      dispatchDialog.setCallback(new QueryDetailListener(this, order));
      dispatchDialog.show(activity.getFragmentManager(), "dispatchCarDialog");
    }
  }

  /**
   * Results come back through showInvalidStatus, showCancelError or navigateToJourney.
   */
  final void cancelOrder(OrderInfo order) {
    ProgressDialogHelper helper =
        new ProgressDialogHelper(activity, R.string.mytrip_detail_cancel_order_loading);
    cancelTask = new CancelOrderTask(this, helper);
    cancelTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
        new OrderInfo[]{
            order
        });
  }

  /**
   * Each task that has not FINISHED is cancelled with interruption and its reference cleared, then
   * the progress dialog is closed. An exception is only printed, and the steps after it are
   * skipped.
   */
  public void cancelTasks() {
    try {
      if (dispatchTask != null && dispatchTask.getStatus() != AsyncTask.Status.FINISHED) {
        dispatchTask.cancel(true);
        dispatchTask = null;
      }

      if (cancelTask != null && cancelTask.getStatus() != AsyncTask.Status.FINISHED) {
        cancelTask.cancel(true);
        cancelTask = null;
      }

      if (detailTask != null && detailTask.getStatus() != AsyncTask.Status.FINISHED) {
        detailTask.cancel(true);
        detailTask = null;
      }

      dismissDispatchDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Starts the dispatch flow; the result reaches DispatchOrderTask.handleDispatchResult or
   * showDispatchError.
   */
  public void dispatchOrder(OrderInfo order) {
    ProgressDialogHelper helper =
        new ProgressDialogHelper(activity, R.string.dispatch_car_loading);
    dispatchTask = new DispatchOrderTask(this, helper);
    dispatchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OrderInfo[]{order});
  }

  /**
   * Called when the progress dialog finishes; QueryOrderTask decides success or failure from the
   * order's current status.
   */
  public void queryOrderDetail(OrderInfo order) {
    ProgressDialogHelper helper = new ProgressDialogHelper(activity, R.string.global_loading);
    detailTask = new QueryOrderTask(this, helper);
    detailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OrderInfo[]{order});
  }


  /**
   * Closes the progress dialog, shows a success toast, opens CarLocationActivity via startFromHome
   * with true, and finishes the host.
   */
  public void onDispatchSuccess(OrderInfo order) {
    dismissDispatchDialog();
    ToastUtils.showToast(activity, R.string.dispatch_car_success);
    CarLocationActivity.startFromHome(activity, order, true);
    activity.finish();
  }

  public void onDispatchFailed(final OrderInfo order) {
    dismissDispatchDialog();

    // The dialog is shown only when the host is an AbsBaseActivity that is resumed. A
    // MyTripListActivity that is not resumed clears its pending dispatch order instead, and any
    // other host gets no dialog.
    if (activity != null && activity instanceof AbsBaseActivity) {
      RTDialogFragment fragment =
          RTDialogFragment.newInstance(R.string.global_dialog_title, R.drawable.dialog_icon_hint,
              R.string.dispatch_car_dispatch_failure);
      fragment.setCancelable(false);
      // Committing a dialog fragment after the activity has saved its state throws, which is why
      // the resumed check comes first.
      if (((AbsBaseActivity) activity).isResumed()) {
        fragment.show(activity.getFragmentManager(), "dispatchFailureDialog");
        fragment.setConfirmButton(R.string.dispatch_car_button_redispatch,
            new DispatchRetryListener(this, order));
        fragment.setCancelButton(R.string.dispatch_car_button_cancel_order, new CancelOrderListener(this, order));

      } else if (activity instanceof MyTripListActivity) {
        ((MyTripListActivity) activity).clearDispatchOrder();
      }
    }
  }
}
