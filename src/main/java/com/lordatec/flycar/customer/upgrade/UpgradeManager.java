/*
 * Entry points for the app upgrade flow. checkUpgrade starts a CheckUpgradeTask on the shared
 * thread pool with a progress dialog, and that task's success path calls showUpgradeDialog.
 * sendUpgradeBroadcast turns a status code into one of three app-specific broadcasts.
 * checkAndMarkShown keeps a once-per-day flag in SharedPreferences. Only checkUpgrade needs the
 * singleton from getInstance; the other methods are static.
 */
package com.lordatec.flycar.customer.upgrade;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.model.UpgradeInfo;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.UpgradeDialog;

import java.util.Date;

public class UpgradeManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static UpgradeManager instance = null;
    private static boolean dialogShowing = false;

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager();
                }
            }
        }
        return instance;
    }

    public static void showUpgradeDialog(Activity context, UpgradeInfo upgradeInfo, int upgradeStatus) {
        FragmentManager fm = context.getFragmentManager();
        // The tag check stops a second dialog from stacking while one is attached; show uses the
        // same tag.
        if (fm.findFragmentByTag("upgradeDialog") == null) {
            try {
                UpgradeDialog upgradeDialog = UpgradeDialog.newInstance(upgradeInfo, upgradeStatus);
                upgradeDialog.show(fm, "upgradeDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendUpgradeBroadcast(Context context, int upgradeStatus, UpgradeInfo upgradeInfo) {
        // Without info nothing is sent, even for status 113, whose intent carries no info.
        if (upgradeInfo == null) {
            return;
        }
        // Status 1 sends a sticky broadcast, so receivers registered later still get the info; 4
        // sends a normal broadcast with the info; 113 sends one with no extras; any other status
        // sends nothing.
        switch (upgradeStatus) {
            case 1:
                Intent selectIntent = new Intent("com.lordatec.flycar.customer.upgradeSelectable");
                selectIntent.putExtra("upgradeInfo", upgradeInfo);
                context.sendStickyBroadcast(selectIntent);
                break;
            case 4:
                Intent forceIntent = new Intent("com.lordatec.flycar.customer.upgradeForce");
                forceIntent.putExtra("upgradeInfo", upgradeInfo);
                context.sendBroadcast(forceIntent);
                break;
            case 113:
                Intent unavailableIntent = new Intent("com.lordatec.flycar.customer.upgradeUnavailable");
                context.sendBroadcast(unavailableIntent);
                break;
        }
    }

    /**
     * Returns whether today's flag was already set and sets it in the same call, so the first call
     * on a given day returns false and every later call that day returns true. Each day's
     * formatted date is its own key, so entries for past days stay in the file.
     */
    public static boolean checkAndMarkShown(Context context) {
        final String KEY = "is_showed_upgrade";
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        boolean showed = sp.getBoolean(today, false);

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(today, true);
        // commit writes synchronously, so the flag is stored before the method returns.
        editor.commit();

        return showed;
    }

    public void checkUpgrade(Activity context) {
        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(context, R.string.check_upgrade);
        CheckUpgradeTask task = new CheckUpgradeTask(this, progressDialogHelper);
        // Uses the thread pool rather than the default serial executor, so the check is not queued
        // behind other AsyncTasks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
