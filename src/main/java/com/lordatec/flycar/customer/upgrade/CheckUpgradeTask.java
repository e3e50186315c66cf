/*
 * Runs one upgrade check off the main thread and reports the outcome as a toast or the upgrade
 * dialog. doInBackground asks CustomerApi to check the app version, taking both from the progress
 * callback's Context. The onFailure and onSuccess overrides turn the response into a network-error
 * toast, a generic-error toast, an "already latest" toast, or a call to
 * UpgradeManager.showUpgradeDialog.
 */
package com.lordatec.flycar.customer.upgrade;

import android.app.Activity;
import android.content.Context;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.CheckUpgradeResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class CheckUpgradeTask extends ContextNetTask<Void, CheckUpgradeResult> {

    /**
     * Set by UpgradeManager.checkUpgrade to the manager that started this check.
     */
    final UpgradeManager owner;

    protected CheckUpgradeTask(UpgradeManager upgradeManager, TaskProgressCallback callback) {
        super(callback);
        owner = upgradeManager;
    }

    @Override
    protected NetworkResponse<CheckUpgradeResult> doInBackground(Void... params) {
        // The Context comes from the progress callback, so the API client and the version string
        // both use the Activity that UpgradeManager.checkUpgrade was given.
        Context context = progressCallback.getContext();
        return CustomerApi.getInstance(context).checkUpgrade(NetworkUtils.getAppVersion(context));
    }

    @Override
    public void onFailure(int code, CheckUpgradeResult data) {
        Context context = progressCallback.getContext();
        // -2: no network connection
        if (code == -2) {
            ToastUtils.showToast(context, R.string.net_error_net);
            return;
        }
        // Any failure code other than -2 gets the generic check-upgrade error message.
        ToastUtils.showToast(context, R.string.check_upgrade_error);
    }

    @Override
    public void onSuccess(CheckUpgradeResult data) {
        Context context = progressCallback.getContext();
        // 2: already the latest version
        if (data.getUpgradeStatus() == 2) {
            ToastUtils.showToast(context, R.string.no_upgrade_var);
            return;
        }
        // Showing a dialog needs an Activity, so with any other Context a status other than 2
        // gives no visible result.
        if (context instanceof Activity) {
            UpgradeManager.showUpgradeDialog((Activity) context, data.getUpgradeInfo(), data.getUpgradeStatus());
        }
    }
}
