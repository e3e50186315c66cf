/*
 * Reloads the page through the web view screen when the error view reports an error; the error
 * type is not checked, so every type triggers the same reload.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

/**
 * 网络错误或者服务器错误时重新加载的监听器。
 *
 */
class WebViewReloadListener implements ErrorTypeCallback {

  final WebViewActivity webViewActivity;

  WebViewReloadListener(WebViewActivity webViewActivity) {
    this.webViewActivity = webViewActivity;
  }

  @Override
  public void onErrorType(ErrorType type) {
    this.webViewActivity.loadPage();
  }
}
