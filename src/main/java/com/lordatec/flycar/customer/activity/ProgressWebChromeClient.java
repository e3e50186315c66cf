/*
 * WebChromeClient bound to the web view screen, which it keeps as a reference for its callbacks.
 */
package com.lordatec.flycar.customer.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 显示进度条的WebChrome客户端。
 *
 */
class ProgressWebChromeClient extends WebChromeClient {
  final WebViewActivity webViewActivity;

  ProgressWebChromeClient(WebViewActivity webViewActivity) {
    this.webViewActivity = webViewActivity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
  }
}
