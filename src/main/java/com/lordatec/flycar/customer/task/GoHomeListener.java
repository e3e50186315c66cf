/*
 * Confirm action for CreateOrderTask's go-home dialog: it shows the scheduling-failure toast,
 * opens the home screen and finishes the task's activity.
 */
package com.lordatec.flycar.customer.task;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class GoHomeListener implements DateConfirmListener {
	final CreateOrderTask							task;
	
	GoHomeListener(CreateOrderTask task) {
		this.task = task;
	}

	@Override
	public void onDateConfirm() {
		ToastUtils.showToast(task.activity, R.string.tips_schedule_fail);
		HomeActivity2.startHome(task.activity);
		task.activity.finish();
	}
}
