/*
 * Casts each message's obj to LatLng before the switch, so any other obj type throws even for an
 * unhandled what. Codes other than 0 and 1 are otherwise ignored. SimulateCarWorker sends code 1
 * through the provider's mainHandler after each update.
 */
package com.lordatec.flycar.customer.provider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;

/**
 * 处理模拟车辆消息：0 调度刷新，1 同步车辆标记<br/>
 */
class SimulateCarMessageHandler extends Handler {

    SimulateCarMessageHandler(SimulateCarProvider provider, Looper looper) {
        super(looper);
        this.owner = provider;
    }

    final SimulateCarProvider owner;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LatLng current = (LatLng) msg.obj;
        switch (msg.what) {
            case 0:
                owner.scheduleRefresh(current);
                break;
            case 1:
                owner.syncMarkers(owner.appContext, owner.map, current);
                break;
        }
    }
}
