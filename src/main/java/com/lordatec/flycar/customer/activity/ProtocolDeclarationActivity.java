/*
 * Shows two links, the service agreement and the payment authorization, with the activity itself
 * as the click listener for both views. The chosen one opens in WebViewActivity with a title
 * string and a URL built by the server configuration from a fixed path.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.NetworkUtils;

/**
 * “服务协议和授权说明”界面。
 */
public class ProtocolDeclarationActivity extends AbsBaseActivity implements View.OnClickListener {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_declaration);
        initActionBar();
        initClickListeners();
    }
    private void initActionBar() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }
    private void initClickListeners() {
        findViewById(R.id.service_protocol).setOnClickListener(this);
        findViewById(R.id.pay_authorize).setOnClickListener(this);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service_protocol:
                // Both URLs come from NetworkUtils.getServerConfig, so the full address depends on
                // the server configuration and only the path is fixed here.
                WebViewActivity.start(this, getString(R.string.my_credit_card_bind_service_title),
                        NetworkUtils.getServerConfig(this).buildUrl(this, "/wap/user/serviceProtocol"));
                break;
            case R.id.pay_authorize:
                WebViewActivity.start(this, getString(R.string.my_credit_card_bind_pay_title),
                        NetworkUtils.getServerConfig(this).buildUrl(this, "/wap/user/authorityToPay"));
                break;
            default:
                break;
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProtocolDeclarationActivity.class));
    }
}
