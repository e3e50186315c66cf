/*
 * Base activity that adds shared lifecycle plumbing to its subclasses. onCreate starts the push
 * service and registers an exit broadcast receiver, which onDestroy removes. onStart and onStop
 * register and unregister a receiver for upgrade and grab-order broadcasts. A resumed flag, set in
 * onResume and onPause, decides whether a loading dialog may be shown. An optional OrderController
 * handles dispatch results and has its tasks cancelled on destroy.
 */
package com.lordatec.flycar.customer.activity;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import com.lordatec.common.logging.TagLogger;
import com.lordatec.common.push.RTPushBasicService;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.order.OrderController;
import com.lordatec.flycar.customer.view.dialog.RTProgressDialog;

public abstract class AbsBaseActivity extends BaseUMENGActivity {

    protected Context                      context;

    /**
     * Created lazily by initOrderHelper. Stays null unless a subclass or a grab-order failure
     * creates it.
     */
    protected OrderController              orderHelper;

    /**
     * Non-null exactly while registered, so registering twice or unregistering twice is a no-op.
     */
    private AbsBaseActivityFinishReceiver            exitReceiver;

    /**
     * Non-null only between onStart and onStop, and only when shouldListenUpgrade returns true.
     */
    private UpgradeBroadcastReceiver       upgradeReceiver;

    TagLogger               pushLogger = new TagLogger("push");

    /**
     * Starts true, so a loading dialog can be shown even before the first onResume.
     */
    private boolean             resumed    = true;

    private void registerExitReceiver() {
        if (this.exitReceiver == null) {
            this.exitReceiver = new AbsBaseActivityFinishReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lordatec.flycar.customer.exit");
            registerReceiver(this.exitReceiver, filter);
        }
    }

    private void unregisterExitReceiver() {
        if (this.exitReceiver != null) {
            unregisterReceiver(this.exitReceiver);
            this.exitReceiver = null;
        }
    }

    private void registerUpgradeReceiver() {
        if (this.upgradeReceiver == null) {
            this.upgradeReceiver = new UpgradeBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lordatec.flycar.customer.upgradeForce");
            filter.addAction("com.lordatec.flycar.customer.upgradeSelectable");
            filter.addAction("com.lordatec.flycar.customer.upgradeUnavailable");
            filter.addAction("com.lordatec.flycar.customer.grabOrder.success");
            filter.addAction("com.lordatec.flycar.customer.grabOrder.failure");
            
            registerReceiver(this.upgradeReceiver, filter);
        }

    }

    private void unregisterUpgradeReceiver() {
        if (this.upgradeReceiver != null) {
            unregisterReceiver(this.upgradeReceiver);
            this.upgradeReceiver = null;
        }

    }

    /**
     * Cancels the controller's tasks but keeps the reference; initOrderHelper replaces it right
     * afterwards.
     */
    private void releaseOrderHelper() {
        if (this.orderHelper != null) {
            this.orderHelper.cancelTasks();
        }
    }

    /**
     * Does nothing while paused, which keeps the fragment transaction away from a paused activity.
     * Any earlier dialog with the same tag is dismissed first, so at most one loading dialog is
     * shown.
     */
    public void showLoadingDialog(int resId) {
        
        if (!isActivityResumed())
            return;
        
        dismissLoadingDialog();

        RTProgressDialog dialog = RTProgressDialog.newInstance(getString(resId));
        dialog.show(getFragmentManager(), "loading_dialog");

    }

    /**
     * Null and finished tasks are ignored. Running ones get cancel(true), which may interrupt the
     * worker thread.
     */
    protected void cancelTask(AsyncTask<?, ?, ?> task) {
        if (task != null) {
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }

        }
    }

    /**
     * Only a CONFIRMED order counts as dispatched. With a controller the result goes to it;
     * otherwise a toast is shown.
     */
    protected void handleGrabOrderSuccess(OrderInfo order) {

        if (order.getOrderStatus() == OrderInfo.ORDER_STATUS_CONFIRMED) {

            if (this.orderHelper != null) {

                this.orderHelper.onDispatchSuccess(order);

            } else {

                ToastUtils.showToast(this, R.string.dispatch_car_success);

            }
        }

    }

    /**
     * Subclasses can return false to skip the upgrade receiver. onStart and onStop both call this,
     * so it must give the same answer for the whole life of the activity.
     */
    public boolean shouldListenUpgrade() {
        return true;
    }

    protected void initOrderHelper() {
        releaseOrderHelper();
        this.orderHelper = new OrderController(this);
    }

    /**
     * A passenger-cancelled order is ignored. Otherwise a fresh controller is created, cancelling
     * the old one's tasks, and it handles the failure.
     */
    protected void handleGrabOrderFailure(OrderInfo order) {
        if (order.getOrderStatus() != OrderInfo.ORDER_STATUS_PASSENGER_CANCEL) {
            initOrderHelper();
            this.orderHelper.onDispatchFailed(order);
        }

    }

    public boolean isActivityResumed() {
        return resumed;
    }

    public void dismissLoadingDialog() {

        // Looks the dialog up by tag, not by a field, so it works even after the fragment was
        // recreated. dismissAllowingStateLoss avoids an exception after onSaveInstanceState.
        Fragment fragment = getFragmentManager().findFragmentByTag("loading_dialog");
        if (fragment != null && fragment instanceof RTProgressDialog) {
            RTProgressDialog progressDialog = (RTProgressDialog) fragment;
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Exposes the activity as a Context field for subclasses and inner code.
        context = this;

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            // Shows the home area with a transparent logo, leaving room for the up arrow without a
            // visible icon.
            actionBar.setLogo(R.drawable.transparent);
        }

        RTPushBasicService.startPushService(this);

        // Registered for the whole create–destroy span, so the exit broadcast can finish
        // activities that are in the background.
        registerExitReceiver();

    }

    @Override
    protected void onDestroy() {

        unregisterExitReceiver();

        // Cancels pending order tasks before the activity goes away, so they do not call back into
        // a destroyed screen.
        releaseOrderHelper();

        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Treats the action-bar up button as a plain finish, not navigation to a parent
                // activity.
                finish();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (shouldListenUpgrade()) {
            registerUpgradeReceiver();
        }
    }

    @Override
    protected void onStop() {

        // Unregistered before super.onStop so broadcasts are received only while the activity is
        // visible.
        if (shouldListenUpgrade()) {
            unregisterUpgradeReceiver();
        }

        super.onStop();
    }
}
