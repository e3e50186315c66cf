/*
 * Chrome client for the WAP payment web view. Progress updates are received and ignored; the
 * progress view is driven by the page start and finish events in the web view client instead.
 */
package com.lordatec.flycar.customer.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayByWapChromeClient extends WebChromeClient {
    final PayByWapActivity activity;

    PayByWapChromeClient(PayByWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
