/*
 * Dialog confirm callback that starts the home screen from MyCouponActivity through
 * HomeActivity2.startHome.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class CouponDialogConfirmListener
    implements DateConfirmListener
{

    final MyCouponActivity activity;

    @Override
    public void onDateConfirm()
    {
        HomeActivity2.startHome(activity);
    }

    CouponDialogConfirmListener(MyCouponActivity mycouponactivity)
    {
        activity = mycouponactivity;
    }
}
