/*
 * Runs the simulation loop on the worker thread. Every message, whatever its what, updates the
 * provider's cars around the LatLng in obj. When a network is available it then forwards code 1
 * with that position to mainHandler. It always re-posts itself after updateInterval ms, so a
 * single message starts an endless loop.
 */
package com.lordatec.flycar.customer.provider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.lordatec.flycar.customer.common.util.NetworkUtils;

class SimulateCarWorker extends Handler {

    SimulateCarWorker(SimulateCarThread thread, Looper looper) {
        super(looper);
        this.thread = thread;
    }

    final SimulateCarThread thread;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LatLng current = (LatLng) msg.obj;
        try {
            thread.owner.updateCars(current);
            if (NetworkUtils.isNetworkAvailable(thread.owner.appContext)) {
                thread.owner.mainHandler.sendMessage(
                        Message.obtain(thread.owner.mainHandler, 1, current));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 按更新间隔循环执行
        thread.owner.workHandler.sendMessageDelayed(
                Message.obtain(thread.owner.workHandler, 2, current),
                thread.owner.updateInterval);
    }
}
