/*
 * Page client for the web view screen. It hands tel: links to the screen's dialer and shows
 * progress while a page loads, hiding it when done. On a load error it shows a network error and
 * hides the web view.
 */
package com.lordatec.flycar.customer.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 客户端的WebViewClient。
 *
 */
class WebViewActivityClient extends WebViewClient {
  final WebViewActivity webViewActivity;

  WebViewActivityClient(WebViewActivity webViewActivity) {
    this.webViewActivity = webViewActivity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    boolean result = false;
    // Only URLs starting with the lowercase tel: prefix are intercepted; returning true stops the
    // web view from loading them.
    if (url.startsWith("tel:")) {
      // 需要拨打电话
      webViewActivity.dial(url);
      result = true;
    } else {
      result = super.shouldOverrideUrlLoading(view, url);
    }
    return result;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    webViewActivity.displayDelegate.showProgress();
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // Network images are allowed once the page finishes loading.
    view.getSettings().setBlockNetworkImage(false);
    webViewActivity.displayDelegate.hideProgress();
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description,
      String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // 显示网络错误
    webViewActivity.displayDelegate.dismissOnError(-2);
    // The web view is hidden, so the error display is what the user sees.
    webViewActivity.webView.setVisibility(View.GONE);
  }
}
