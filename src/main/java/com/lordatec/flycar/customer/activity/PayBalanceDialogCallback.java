/*
 * On confirming the balance dialog, writes the captured amount and balance into the pay activity's
 * payInfo, redraws its layouts, then starts a member-info sync.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class PayBalanceDialogCallback implements DateConfirmListener {
    final PayActivity2 activity;
    final double amount;
    final double balance;

    PayBalanceDialogCallback(PayActivity2 activity, double amount, double balance) {
        this.activity = activity;
        this.amount = amount;
        this.balance = balance;
    }

    @Override
    public void onDateConfirm() {
        activity.payInfo.setPayAmount(amount);
        activity.payInfo.setAccountBalance(balance);
        // The values are stored before refreshLayouts runs, so the redraw shows the new amount and
        // balance.
        activity.refreshLayouts();
        SyncMemberInfoService.startSync(activity);
    }
}
