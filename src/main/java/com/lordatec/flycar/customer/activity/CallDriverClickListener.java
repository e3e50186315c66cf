/*
 * Opens a call dialog for the driver shown in DriverInfoActivity, using the driver's phone and a
 * short title built from the name.
 */
package com.lordatec.flycar.customer.activity;

import android.text.TextUtils;
import android.view.View;

import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;

class CallDriverClickListener implements View.OnClickListener {

    final DriverInfoActivity activity;

    CallDriverClickListener(DriverInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A non-empty name keeps only its first character and gets 师傅 appended, e.g. a name
        // starting with 王 gives 王师傅; a null or empty name gives an empty title.
        String callName = !TextUtils.isEmpty(activity.driverInfo.getName()) ? activity.driverInfo
                .getName().subSequence(0, 1)
                + "师傅" : "";
        CallPhoneDialogFragment callDialog = CallPhoneDialogFragment.newInstance(callName,
                activity.driverInfo.getPhone());
        callDialog.show(activity.getFragmentManager(), "callDriverDailog");
    }
}
