/*
 * Shows a payment web page in a WebView, taking the URL and title resource from the launching
 * intent. JavaScript is on, and a Java bridge is exposed to page scripts as "flycarCustomer".
 * loadPayPage loads the URL only when the network is available; otherwise it hides the WebView and
 * puts InsideViewDisplayDelegate into its error state with status -2. The delegate's error mode is
 * given PayByWapRetryListener, and the WebView is torn down in onDestroy.
 */
package com.lordatec.flycar.customer.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;

public class PayByWapActivity extends AbsBaseActivity {

    InsideViewDisplayDelegate insideViewDisplayDelegate;
    WebView webView;
    String payUrl;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_by_wap);
        initViews();
        loadPayPage();
        initData();
    }

    private void initViews(){
        getActionBar().setDisplayHomeAsUpEnabled(true);
        int titleResId = getIntent().getIntExtra("titleResId", 0);
        setTitle(titleResId);

        payUrl = getIntent().getStringExtra("payUrl");

        insideViewDisplayDelegate = (InsideViewDisplayDelegate) findViewById(R.id.insideViewDisplayDelegate);
        insideViewDisplayDelegate.setErrorMode(new PayByWapRetryListener(this));

        webView = (WebView) findViewById(R.id.webView);
        initWebView();
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(true);
        webView.addJavascriptInterface(new PayByWapJsBridge(this, this), "flycarCustomer");
        // 事件监听。
        webView.setWebViewClient(new PayByWapWebViewClient(this));
        // 界面状态监听。
        webView.setWebChromeClient(new PayByWapChromeClient(this));
    }
    /**
     * Each call re-checks the network, so calling it again after the error state either loads the
     * page or shows the error once more.
     */
    final void loadPayPage() {
        if(NetworkUtils.isNetworkAvailable(this)){
            webView.loadUrl(payUrl);
            webView.setVisibility(View.VISIBLE);
        }else{
            webView.setVisibility(View.GONE);
            insideViewDisplayDelegate.dismissOnError(-2);
        }
    }

    private void initData() {

    }

    @Override
    protected void onDestroy(){
        releaseWebView();
        super.onDestroy();
    }
    /**
     * Hides and empties the view and stops any load before destroy. Nulling the field makes a
     * second call do nothing.
     */
    private void releaseWebView() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }
    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        switch (itemId){
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
