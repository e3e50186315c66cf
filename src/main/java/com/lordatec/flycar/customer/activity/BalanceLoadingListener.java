/*
 * RxJava action that mirrors a Boolean loading flag onto MyBalanceActivity. True shows the loading
 * dialog with the global loading text, and false dismisses it.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;

import rx.functions.Action1;

class BalanceLoadingListener
    implements Action1
{

    final MyBalanceActivity activity;

    public void onLoadingChanged(Boolean loading)
    {
        if(loading)
        {
            activity.showLoadingDialog(R.string.global_loading);
            return;
        } else
        {
            activity.dismissLoadingDialog();
            return;
        }
    }

    @Override
    public void call(Object value)
    {
        // The raw Action1 hands over an Object. A non-Boolean value throws ClassCastException
        // here, and a null Boolean throws NullPointerException when onLoadingChanged unboxes it.
        onLoadingChanged((Boolean)value);
    }

    BalanceLoadingListener(MyBalanceActivity mybalanceactivity)
    {
        activity = mybalanceactivity;
    }
}
