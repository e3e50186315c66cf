/*
 * Object exposed to the payment page's JavaScript. The page calls each annotated method on a
 * WebView background thread. Each method posts a runnable to the activity's UI thread that closes
 * the page with a result, hides the home button or sets the title.
 */
package com.lordatec.flycar.customer.activity;

import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

class PayByWapJsBridge {
    /**
     * Strong reference read by HideHomeButtonRunnable through bridge.activity.
     */
    final PayByWapActivity activity;

    /**
     * Weak reference, so holding the bridge does not keep the activity alive. Each method calls
     * get() and drops the request once the activity is gone.
     */
    private WeakReference<PayByWapActivity> activityRef;

    public PayByWapJsBridge(PayByWapActivity activity, PayByWapActivity activity1) {
        this.activity = activity;

        activityRef = null;
        activityRef = new WeakReference<PayByWapActivity>(activity1);
    }

    @JavascriptInterface
    public void forwardPage(int status) {
        PayByWapActivity a = activityRef.get();
        if (a != null) {
            a.runOnUiThread(new ForwardPageRunnable(this, status, a));
        }
    }

    @JavascriptInterface
    public void setPageLoaded(int flag) {
        // The flag is never read; any call hides the home button.
        PayByWapActivity a = activityRef.get();
        if (a != null) {
            a.runOnUiThread(new HideHomeButtonRunnable(this));
        }
    }

    @JavascriptInterface
    public void setPageTitle(final String title) {
        PayByWapActivity a = activityRef.get();
        if (a != null) {
            a.runOnUiThread(new SetTitleRunnable(this, a, title));
        }
    }

}
