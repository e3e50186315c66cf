/*
 * Opens the service-protocol web page. The page title is read from a string resource, and
 * NetworkUtils builds the full address from the relative path /wap/user/serviceProtocol; both go
 * to WebViewActivity.start with the host activity.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.WebViewActivity;
import com.lordatec.flycar.customer.common.util.NetworkUtils;

class ServiceProtocolClickListener implements View.OnClickListener {

  final MyCreditCardBindStep1Fragment fragment;

  ServiceProtocolClickListener(MyCreditCardBindStep1Fragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View v) {
    String link =
        fragment.getString(R.string.my_credit_card_bind_service_title);
    String url =
        NetworkUtils.getInstance(fragment.getActivity()).buildUrl(fragment.getActivity(),
            "/wap/user/serviceProtocol");
    WebViewActivity.start(fragment.getActivity(), link, url);
  }
}
