/*
 * Shows one message in a WebView. initViews takes the message id from the launching URI's id
 * parameter and sets up the views. loadMessage starts a MessageDetailTask that reports through
 * viewDelegate, whose error mode is a MessageDetailCallback holding this activity. onDestroy
 * cancels the task before tearing down the WebView.
 */
package com.lordatec.flycar.customer.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.UrlParamUtils;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.view.widget.EmptyLayout;

public class MessageDetailActivity extends AbsBaseActivity {

    EmptyLayout emptyLayout;
    WebView webView;
    String messageId;
    private InsideViewDisplayDelegate viewDelegate;
    private MessageDetailTask loadTask;

    private void initViews() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // With no intent data, messageId stays null; otherwise the URI's query parameters are
        // parsed and "id" is read.
        if (getIntent().getData() != null) {
            messageId = UrlParamUtils.parseUrlParams(getIntent().getDataString()).getString("id");
        }
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
        viewDelegate = (InsideViewDisplayDelegate) findViewById(R.id.insideViewDisplayDelegate);
        webView = (WebView) findViewById(R.id.messageDetailWebView);
        webView.setOnCreateContextMenuListener(null);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        viewDelegate.setErrorMode(new MessageDetailCallback(this));
    }

    /**
     * Package-visible and builds a new task on each call, so loading can be repeated; only the
     * latest task is kept for cancelling in onDestroy.
     */
    final void loadMessage() {
        loadTask = new MessageDetailTask(this, viewDelegate);
        loadTask.execute();
    }

    /**
     * Setting webView to null after destroy makes a second call do nothing.
     */
    private void releaseWebView() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        initViews();
        loadMessage();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) may also interrupt the task's thread; this happens before the WebView is
        // released and before super.onDestroy.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        releaseWebView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
