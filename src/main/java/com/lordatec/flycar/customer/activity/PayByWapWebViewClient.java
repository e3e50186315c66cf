/*
 * Drives the WAP payment page's loading display from web view events. The progress view appears
 * only when the payment URL itself starts loading. It hides when a page finishes while the web
 * view is visible. A load error switches to the error state and hides the web view. Link loads
 * keep the default handling, and any TLS certificate error cancels the load.
 */
package com.lordatec.flycar.customer.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayByWapWebViewClient extends WebViewClient {
    final PayByWapActivity activity;

    PayByWapWebViewClient(PayByWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.i("PayByWapWeb", "onPageFinished->url="+url);
        // Network images are unblocked once the page has finished.
        view.getSettings().setBlockNetworkImage(false);
        // After an error the web view is GONE, so a later finish event does not hide the error
        // view.
        if (activity.webView.getVisibility() == View.VISIBLE) {
            activity.insideViewDisplayDelegate.hideProgress();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.i("PayByWapWeb", "onPageStarted->url="+url);
        // Only an exact match with payUrl shows progress; redirects and other URLs do not show it
        // again.
        if (activity.payUrl.equals(url)) {
            activity.insideViewDisplayDelegate.showProgress();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.i("PayByWapWeb", "onReceivedError->url="+failingUrl);
        Log.i("PayByWapWeb", "insideViewDisplayDelegate Visibility"+ (activity.insideViewDisplayDelegate.getVisibility() == View.VISIBLE) );
        // -2 is passed for every web error, whatever errorCode the web view reported.
        activity.insideViewDisplayDelegate.dismissOnError(-2);
        activity.webView.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("PayByWapWeb", "shouldOverrideUrlLoading->url="+url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Every certificate problem aborts the load; this client never calls proceed.
        handler.cancel();
    }

}
