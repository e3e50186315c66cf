/*
 * Cancel action for CreateOrderTask's payment-confirmation dialog. For codes 3 and 28 it shows the
 * scheduling-failure toast and opens the trip list on tab 0; for 6 and 7 it opens home.
 */
package com.lordatec.flycar.customer.task;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.activity.MyTripListActivity;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.view.dialog.ConfirmListener;

class OrderFailureListener implements ConfirmListener {
	
	final CreateOrderTask	task;
	final int	code;
	
	OrderFailureListener(CreateOrderTask task, int code) {
		this.task = task;
		this.code = code;
	}

	@Override
	public void onConfirm() {
		if (this.code == 3) {
			ToastUtils.showToast(task.activity, R.string.tips_schedule_fail);
			MyTripListActivity.startWithTab(task.activity, 0, HomeActivity2.class, null);
		} else if (this.code == 28) {
			ToastUtils.showToast(task.activity, R.string.tips_schedule_fail);
			MyTripListActivity.startWithTab(task.activity, 0, HomeActivity2.class, null);
		} else if (this.code == 6 || this.code == 7) {
			HomeActivity2.startHome(task.activity);
		}
		// Finishes the activity for every code, including codes with no branch above.
		task.activity.finish();
	}
}
