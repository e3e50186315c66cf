/*
 * The provider's workHandler is null until start() has run and onLooperPrepared has executed on
 * the new thread. Only after that can work be posted, and the handler then runs on this thread's
 * looper.
 */
package com.lordatec.flycar.customer.provider;

import android.os.HandlerThread;

/**
 * 模拟车辆的工作线程，Looper 就绪后创建工作 Handler<br/>
 */
class SimulateCarThread extends HandlerThread {

    SimulateCarThread(SimulateCarProvider provider, String name) {
        super(name);
        this.owner = provider;
    }

    final SimulateCarProvider owner;

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        owner.workHandler = new SimulateCarWorker(this, getLooper());
    }

}
