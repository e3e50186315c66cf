/*
 * A click builds the help page address from the path /wap/environmental/getlevelDetail through
 * NetworkUtils.buildUrl and opens it in WebViewActivity under the my_environment_help title.
 * Nothing is cached, so each click builds the address again.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.NetworkUtils;

class EnvironmentHelpClickListener implements View.OnClickListener {

    final MyEnvironmentActivity activity;

    EnvironmentHelpClickListener(MyEnvironmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String title = activity.getString(R.string.my_environment_help);
        final String url = NetworkUtils.getInstance(activity)
                .buildUrl(activity, "/wap/environmental/getlevelDetail");
        WebViewActivity.start(activity, title, url);
    }
}
