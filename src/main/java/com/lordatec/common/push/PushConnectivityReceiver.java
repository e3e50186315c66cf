/*
 * Routes three broadcasts, registered by RTPushBasicService, to its push connection. A
 * connectivity change starts the connection when a network is available and stops it otherwise.
 * The subclass-defined push action switches the connection to logged-in or logged-out from the
 * session provider. A receipt broadcast sends a TokenCommand built from the pkgId extra.
 */
package com.lordatec.common.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatec.common.push.message2.TokenCommand;

  class PushConnectivityReceiver extends BroadcastReceiver
{
    final RTPushBasicService service;

    PushConnectivityReceiver(RTPushBasicService pushService)
    {
        service = pushService;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action))
        {
            if (RTPushBasicService.isNetworkAvailable(context))
            {
                service.logger.logInfo("RTPush", "\u83b7\u53d6\u5230\u7f51\u7edc");
                service.pushConnection.start();
            }
            else
            {
                service.logger.logInfo("RTPush", "\u7f51\u7edc\u4e22\u5931");
                service.pushConnection.stop();
            }
        }
        else if (service.getPushAction().equals(action))
        {
            // Login state is read from the session provider when the broadcast arrives, not from
            // the intent.
            if (service.getPushConfig().isUserLoggedIn())
            {
                service.pushConnection.onPersonalLogin();
            }
            else
            {
                service.pushConnection.onPersonalLogout();
            }
        }
        else if ("com.lordatec.flycar.push.sendReceipt".equals(action))
        {
            // pkgId is the extra that RTPushBasicService.sendReceipt puts on this broadcast.
            String pkg = intent.getStringExtra("pkgId");
            service.logger.logInfo("RTPush", "\u6b63\u5728\u53d1\u9001\u56de\u6267-------------------" + pkg);
            service.pushConnection.send(new TokenCommand(pkg));
        }
    }
}
