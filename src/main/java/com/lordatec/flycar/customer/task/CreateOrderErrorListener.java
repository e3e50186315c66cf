/*
 * Runs the confirm action of the single-button notice dialogs CreateOrderTask shows for refused
 * orders, keyed by the stored result code. Depending on the code it sends the user to login and
 * broadcasts an exit intent, returns home, opens payment, or pops the car-choice fragment. Codes
 * with no branch, such as the -1 used by onOrderFailed, do nothing further.
 */
package com.lordatec.flycar.customer.task;

import android.app.FragmentManager;
import android.content.Intent;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.activity.LoginActivity;
import com.lordatec.flycar.customer.activity.fragment.ScheduleChooseCarFragment;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.request.CreateNormalOrderResult.Message;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class CreateOrderErrorListener implements DateConfirmListener {

	final CreateOrderTask				task;
	final int						code;
	final Message	msg;

	CreateOrderErrorListener(CreateOrderTask task, int code, Message msg) {
		this.task = task;
		this.code = code;
		this.msg = msg;
	}

	@Override
	public void onDateConfirm() {
		switch (this.code) {
			case 4:
			case 14:
				ToastUtils.showToast(task.activity, R.string.tips_schedule_fail);
				LoginActivity.startLogin(task.activity);
				task.activity.sendBroadcast(new Intent("com.lordatec.flycar.customer.exit"));
				task.activity.finish();
				break;
			case 6:
			case 7:
			case 17:
				HomeActivity2.startHome(task.activity);
				task.activity.finish();
				break;
			case 16:
				// Only code 16 reads msg; CreateOrderTask passes a non-null msg through
				// showIKnowDialog for this code, while showTipsDialog always passes null.
				task.goToPay(msg.getAvailableAmount(), Double.parseDouble(msg.getDebt()), true);
				break;
			case 19:
				try {
					task.activity.getFragmentManager().popBackStackImmediate(ScheduleChooseCarFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} catch (Exception e) { /* Ignore exception */
				}
				break;

		}
		// Codes 29 and 30 are checked after the switch because they have no case of their own.
		if (this.code == 29 || this.code == 30) {
			HomeActivity2.startHome(task.activity);
			task.activity.finish();
		}
	}
}
