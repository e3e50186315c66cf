/*
 * Runs a repeating car refresh every 120000 ms. Message 1 loads at once with
 * loadBusinessCars(true). Message 2 reloads with false, but only while the fragment is resumed and
 * at the root of its back stack.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.os.Handler;
import android.os.Message;

class ScheduleInfoHandler extends Handler {
    final ScheduleInfoWithCarFragment fragment;

    ScheduleInfoHandler(ScheduleInfoWithCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            // Each message schedules the next message 2 before loading, so the loop keeps going
            // even while loads are skipped. Every message 1 starts its own chain.
            Message msgCopy = Message.obtain(fragment.handler);
            msgCopy.what = 2;
            fragment.handler.sendMessageDelayed(msgCopy, 120000);
            if (fragment.resumed && fragment.isRootBackStack()) {
                fragment.loadBusinessCars(false);
            }
        } else if (msg.what == 1) {
            Message msgCopy = Message.obtain(fragment.handler);
            msgCopy.what = 2;
            fragment.handler.sendMessageDelayed(msgCopy, 120000);
            fragment.loadBusinessCars(true);
        }
    }
}
