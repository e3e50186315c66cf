/*
 * Runs a resource sync in the background: startSync queues an intent for this IntentService, whose
 * worker thread creates a SyncResourceProvider and calls syncResource with the service as its
 * context.
 */
package com.lordatec.flycar.customer.resource;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class SyncResourceService extends IntentService {

    public SyncResourceService() {
        super("SyncResourceService");
    }

    /**
     * 开始同步
     */
    public static void startSync(Context context) {
        context.startService(new Intent(context, SyncResourceService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SyncResourceProvider syncRes = new SyncResourceProvider();
        syncRes.syncResource(this);
    }
}
