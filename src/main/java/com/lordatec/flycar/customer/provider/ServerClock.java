/*
 * Estimates server time from one known server timestamp plus the monotonic time that has passed
 * since it was recorded. There is one lazily created instance per process. Both accessors are
 * synchronized, so serverTime and baseElapsedTime are always read and written as a pair.
 */
package com.lordatec.flycar.customer.provider;

import android.content.Context;
import android.os.SystemClock;

import java.util.Date;

/**
 * 同步远程服务器的系统时间<br/>
 */
public class ServerClock {

    private static ServerClock instance = null;
    private Context context = null;
    private Date serverTime = null;
    private long baseElapsedTime = 0;

    private ServerClock(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ServerClock getInstance(Context context) {
        if (null == instance) {
            instance = new ServerClock(context);
        }
        return instance;
    }

    /**
     * 当前服务器时间<br/>
     * 获取当前服务器时间的原理如下：<br/>
     * 服务器时间X：通过setServerTime设置的时间T1
     * 当前服务器时间 = T1 + 以X为基准时间的流逝时间Y的毫秒数；未设置时返回本地时间
     */
    public synchronized Date currentTime() {
        Date date = null;
        if (null == serverTime) {
            date = new Date();
        } else {
            // Example: server time 10:00:00 set when elapsedRealtime was 5,000, read later at
            // 65,000, gives 10:01:00. elapsedRealtime ignores changes the user makes to the device
            // clock.
            long current = serverTime.getTime() + (SystemClock
                    .elapsedRealtime() - baseElapsedTime);
            date = new Date(current);
        }
        return date;
    }

    /**
     * Passing null switches currentTime back to the device clock.
     */
    public synchronized void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
        baseElapsedTime = SystemClock.elapsedRealtime();
    }
}
