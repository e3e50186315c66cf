/*
 * Broadcast receiver for AbsBaseActivity that reacts to five action strings: forced, selectable
 * and unavailable upgrade notices, and order grab success and failure. Upgrade actions open an
 * UpgradeManager dialog with the values 4, 1 or 113. Grab actions log to pushLogger and forward
 * the parcelled OrderInfo to the activity. Every matched action removes its sticky broadcast so it
 * is not redelivered; unknown actions are ignored.
 */
package com.lordatec.flycar.customer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.UpgradeInfo;
import com.lordatec.flycar.customer.upgrade.UpgradeManager;

class UpgradeBroadcastReceiver extends BroadcastReceiver
{

    final AbsBaseActivity activity;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if ("com.lordatec.flycar.customer.upgradeForce".equals(action)) {
            Bundle extras = intent.getExtras();
            // A missing extras bundle skips the dialog, but the sticky broadcast is still removed.
            if (extras != null)
            {
                UpgradeInfo upgradeinfo = (UpgradeInfo)extras.getParcelable("upgradeInfo");
                UpgradeManager.showUpgradeDialog(activity, upgradeinfo, 4);
            }
            activity.removeStickyBroadcast(intent);
        } else
        if ("com.lordatec.flycar.customer.upgradeSelectable".equals(action))
        {
            // The selectable dialog appears only when checkAndMarkShown returns false. A true
            // result skips the dialog but still removes the broadcast.
            if (!UpgradeManager.checkAndMarkShown(activity))
            {
                Bundle extras = intent.getExtras();
                if (extras != null)
                {
                    UpgradeInfo upgradeinfo = (UpgradeInfo)extras.getParcelable("upgradeInfo");
                    UpgradeManager.showUpgradeDialog(activity, upgradeinfo, 1);
                }
            }
            activity.removeStickyBroadcast(intent);
        } else
        if ("com.lordatec.flycar.customer.upgradeUnavailable".equals(action))
        {
            // No UpgradeInfo is read for this action; the dialog receives null.
            UpgradeManager.showUpgradeDialog(activity, null, 113);
            activity.removeStickyBroadcast(intent);
        } else
        if ("com.lordatec.flycar.customer.grabOrder.success".equals(action))
        {
            activity.pushLogger.logInfo("RTPush", "\u6536\u5230\u62A2\u5355\u6210\u529F\u7684\u5E7F\u64AD");
            // getParcelableExtra returns null when the extra is absent, and the handler receives
            // that null as it is.
            OrderInfo orderinfo = (OrderInfo)intent.getParcelableExtra("orderInfo");
            activity.handleGrabOrderSuccess(orderinfo);
            activity.removeStickyBroadcast(intent);
        } else
        if ("com.lordatec.flycar.customer.grabOrder.failure".equals(action))
        {
            activity.pushLogger.logInfo("RTPush", "\u6536\u5230\u62A2\u5355\u5931\u8D25\u7684\u5E7F\u64AD");
            // Same flow as the success action, routed to the failure handler.
            OrderInfo orderinfo = (OrderInfo)intent.getParcelableExtra("orderInfo");
            activity.handleGrabOrderFailure(orderinfo);
            activity.removeStickyBroadcast(intent);
        }
    }

    UpgradeBroadcastReceiver(AbsBaseActivity absbaseactivity)
    {
        super();
        activity = absbaseactivity;
    }
}
