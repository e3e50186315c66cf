/*
 * Holds a strong reference to the web view screen and a weak reference to a second activity, so
 * this holder alone does not keep that second activity alive.
 */
package com.lordatec.flycar.customer.activity;

import java.lang.ref.WeakReference;

/**
 * 弱引用Activity保存器。
 *
 */
class WeakActivityHolder {
  final WebViewActivity webViewActivity;
  private WeakReference<WebViewActivity> activityRef = null;

  public WeakActivityHolder(WebViewActivity webViewActivity, WebViewActivity activity) {
    this.webViewActivity = webViewActivity;
    activityRef = new WeakReference<WebViewActivity>(activity);
  }
}
