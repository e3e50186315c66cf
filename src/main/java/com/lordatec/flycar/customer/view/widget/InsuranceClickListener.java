/*
 * Click handler that opens the car insurance page in WebViewActivity, titled with the insurance
 * title string.
 */
package com.lordatec.flycar.customer.view.widget;

import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.WebViewActivity;
import com.lordatec.flycar.customer.common.util.NetworkUtils;

class InsuranceClickListener implements View.OnClickListener {

    final TripBookServiceLayout layout;

    InsuranceClickListener(TripBookServiceLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        String title = this.layout.getContext().getString(R.string.mytrip_detail_car_insurance_title);
        // The path goes through NetworkUtils.buildUrl, and the result is the url the web view
        // loads.
        String url = NetworkUtils.getInstance(this.layout.getContext()).buildUrl(this.layout.getContext(),
                "/wap/user/getCarInsurance");
        WebViewActivity.start(this.layout.getContext(), title, url);
    }

}
