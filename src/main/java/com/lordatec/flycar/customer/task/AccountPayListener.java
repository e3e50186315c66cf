/*
 * Handles the confirm button of CreateOrderTask's payment dialog. It chooses a follow-up by the
 * stored result code: the payment screen, a pop back to the car-choice fragment, or the home
 * screen. It reads the task's activity and orderInfo, so the task's order request must have
 * completed first.
 */
package com.lordatec.flycar.customer.task;

import android.app.FragmentManager;

import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.activity.fragment.ScheduleChooseCarFragment;
import com.lordatec.flycar.customer.model.PayInfo;
import com.lordatec.flycar.customer.net.request.CreateNormalOrderResult.Message;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class AccountPayListener implements DateConfirmListener {

	final CreateOrderTask				task;
	final int						code;
	final Message	msg;

	AccountPayListener(CreateOrderTask task, int code, Message msg) {
		this.task = task;
		this.code = code;
		this.msg = msg;
	}

	@Override
	public void onDateConfirm() {
		PayInfo payInfo = new PayInfo();
		payInfo.setOrderId(task.orderInfo.getOrderId());
		payInfo.setBusiType(task.orderInfo.getBusiType());
		// Codes 3 and 28 both open payment with the debt parsed from the message string, and
		// differ only in the flag that marks a credit card as needed.
		if (code == 3) {
			task.goToPay(msg.getAvailableAmount(), Double.valueOf(msg.getDebt()), true);
		} else if (code == 28) {
			task.goToPay(msg.getAvailableAmount(), Double.valueOf(msg.getDebt()), false);
		} else if (code == 19) {
			task.activity.getFragmentManager().popBackStackImmediate(ScheduleChooseCarFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		} else if (code == 6 || code == 7 || code == 17 || code == 31) {
			HomeActivity2.startHome(task.activity);
			task.activity.finish();
		}
	}
}
