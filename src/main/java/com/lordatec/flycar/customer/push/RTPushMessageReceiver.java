/*
 * Names RTPushHandleService as the service the base receiver hands incoming pushes to.
 */
package com.lordatec.flycar.customer.push;

import android.content.Context;

import com.lordatec.common.push.RTPushBasicMessageReceiver;

/**
 *
 * 通知接收者
 *
 */
public class RTPushMessageReceiver extends RTPushBasicMessageReceiver {

    @Override
    protected String getHandleServiceClass(Context context) {
        return RTPushHandleService.class.getName();
    }

}
