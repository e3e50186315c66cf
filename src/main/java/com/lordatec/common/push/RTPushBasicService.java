/*
 * Base background service that owns the app's push connection. onCreate builds a PushManager over
 * a SocketConnection and the subclass session provider, registers this service as the response
 * listener and registers PushConnectivityReceiver. Each response is rebroadcast through
 * RTPushBasicMessageReceiver to reach the subclass handle service. onDestroy unregisters, releases
 * the connection and starts the service again.
 */
package com.lordatec.common.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.lordatec.common.logging.LordatecLogger;
import com.lordatec.common.push.connection.socket.SocketConnection;
import com.lordatec.common.push.response.IPushResponse;

public abstract class RTPushBasicService extends Service implements PushResponseListener
{
    /**
     * Package-private so PushConnectivityReceiver can start, stop and signal it; set in onCreate.
     */
    PushConnection pushConnection;

    private PushConnectivityReceiver connectivityReceiver;

    LordatecLogger logger = new LordatecLogger("push");

    public static void startPushService(Context context)
    {
        Intent intent = new Intent();
        intent.setAction("com.lordatec.flycar.RTPushService");
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    /**
     * The broadcast is handled by PushConnectivityReceiver, which sends a TokenCommand for pkgId
     * over the connection.
     */
    public static void sendReceipt(Context context, String pkgId)
    {
        Intent intent = new Intent("com.lordatec.flycar.push.sendReceipt");
        intent.setPackage(context.getPackageName());
        intent.putExtra("pkgId", pkgId);
        context.sendBroadcast(intent);
    }

    /**
     * register connectivity, receipt and push action receiver.
     */
    private void registerConnectivityReceiver()
    {
        // The null check keeps repeated calls from registering a second receiver.
        if (connectivityReceiver == null)
        {
            connectivityReceiver = new PushConnectivityReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("com.lordatec.flycar.push.sendReceipt");
            filter.addAction(getPushAction());
            registerReceiver(connectivityReceiver, filter);
        }
    }

    /**
     * Check the network is available or not.
     */
    static boolean isNetworkAvailable(Context context)
    {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; having no active network
        // counts as unavailable.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
            .getActiveNetworkInfo();
        return networkInfo != null ? networkInfo.isAvailable() : false;
    }

    /**
     * unregister connectivity, receipt and push action receiver.
     */
    private void unregisterConnectivityReceiver()
    {
        if (this.connectivityReceiver != null)
        {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    protected abstract String getPushAction();

    /**
     * Called in onCreate and on each push action broadcast, so it must return a usable provider
     * before the connection is built.
     */
    public abstract PushSessionProvider getPushConfig();

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        logger.logInfo("RTPush", "push\u670d\u52a1\u6b63\u5728\u542f\u52a8----------------------------------");
        // The response listener is set before the receiver is registered, so responses caused by
        // connectivity events already have a destination.
        pushConnection = new PushManager(this, new SocketConnection(), getPushConfig());
        pushConnection.setResponseListener(this);
        registerConnectivityReceiver();
    }

    @Override
    public void onDestroy()
    {
        // The receiver is removed first, so no broadcast reaches the connection after it is
        // released.
        unregisterConnectivityReceiver();
        pushConnection.release();
        logger.logInfo("RTPush", "push\u670d\u52a1\u5df2\u5173\u95ed----------------------------------");
        // Asks the system to start the service again as this instance goes away.
        startPushService(this);
        super.onDestroy();
    }

    @Override
    public void onPushResponse(IPushResponse response)
    {
        RTPushBasicMessageReceiver.sendPushResponse(this, response);
    }

}
