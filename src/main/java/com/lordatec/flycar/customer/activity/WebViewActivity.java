/*
 * Shows the page at the "url" extra in a WebView, with the "title" extra as the screen title.
 * onCreate reads the extras and configures the WebView, then loads the page or, with no network,
 * hides it and shows the error view. After that it attaches the JavaScript interface and the view
 * and chrome clients. The public handlesBack flag switches both the back key and the up button
 * from closing the screen to calling the page's interface_pressedBack function. onDestroy detaches
 * and destroys the WebView.
 */
package com.lordatec.flycar.customer.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;

public class WebViewActivity extends AbsBaseActivity {
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 标题
     */
    private String title;

    /**
     * 链接
     */
    private String url;

    final void dial(String telUrl) {
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
        // permission; a device with no dialer is ignored.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on this device can dial.
        }
    }

    WebView webView;

    InsideViewDisplayDelegate displayDelegate;

    private void initViews() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setTitle(title);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        displayDelegate = (InsideViewDisplayDelegate) findViewById(R.id.insideViewDisplayDelegate);
        displayDelegate.setErrorMode(new WebViewReloadListener(this));
        webView = (WebView) findViewById(R.id.webView);
        configureWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings webViewSettings = webView.getSettings();

        webViewSettings.setLoadsImagesAutomatically(true);
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setBuiltInZoomControls(true);
        // Network images stay blocked while this flag is true, even though automatic image loading
        // is on.
        webViewSettings.setBlockNetworkImage(true);
    }

    /**
     * Loads the url when a network is available, else shows the error view.
     */
    final void loadPage() {
        // When offline the WebView is hidden and the display delegate gets error code -2 instead
        // of the page loading.
        if (NetworkUtils.isNetworkAvailable(this)) {
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
            displayDelegate.dismissOnError(-2);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void bindWebViewClients() {
        // Page scripts reach the WeakActivityHolder object through the name "interfaceController".
        webView.addJavascriptInterface(new WeakActivityHolder(this, this), "interfaceController");
        webView.setWebViewClient(new WebViewActivityClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
    }

    private void releaseWebView() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.stopLoading();
            webView.destroy();
            // Setting the field to null makes a second call do nothing.
            webView = null;
        }
    }

    /**
     * if true, back presses call the page's 'interface_pressedBack'
     */
    public boolean handlesBack = false;

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();
        loadPage();
        bindWebViewClients();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With handlesBack set, the key is consumed and the page runs
                // interface_pressedBack; otherwise the default back action closes the screen.
                if (handlesBack) {
                    webView.loadUrl("javascript:interface_pressedBack();");
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button follows the same handlesBack rule as the back key.
            if (handlesBack) {
                webView.loadUrl("javascript:interface_pressedBack();");
            } else {
                this.finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
