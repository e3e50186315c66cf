/*
 * Lazily creates one process-wide Volley RequestQueue with double-checked locking. The volatile
 * field lets other threads see the published queue, and only the context from the first call is
 * used.
 */
package com.lordatec.flycar.customer.common.imagecache;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueHolder {

    private static volatile RequestQueue requestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (RequestQueue.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(context);
                }
            }
        }
        return requestQueue;
    }
}
