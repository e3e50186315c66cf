/*
 * Keyboard action listener for the coupon code field. The done action submits the code through
 * MyCouponActivity.submitCouponCode.
 */
package com.lordatec.flycar.customer.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class CouponEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    final MyCouponActivity activity;

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        boolean handled;
        // 6 is the IME "done" action
        if(i == 6)
        {
            activity.submitCouponCode();
            handled = true;
        } else
        {
            handled = false;
        }
        // Returning true consumes the action. Other actions return false, so the text view's
        // default handling still runs.
        return handled;
    }

    CouponEditorActionListener(MyCouponActivity mycouponactivity)
    {
        activity = mycouponactivity;
    }
}
