/*
 * Server environments. Each pairs a string resource for its base URL with one for its help text,
 * and the two builders put the resolved resource string in front of the path or URL given.
 */
package com.lordatec.flycar.customer.common.util;

import android.content.Context;

import com.lordatec.flycar.customer.R;

public enum Domain {

    App(R.string.DOMAIN_APP, R.string.DOMAIN_HELP_APP),

    Verify(R.string.DOMAIN_VERIFY, R.string.DOMAIN_HELP_VERIFY),

    Test(R.string.DOMAIN_TEST, R.string.DOMAIN_HELP_TEST),

    Develop(R.string.DOMAIN_DEVELOP, R.string.DOMAIN_HELP_DEVELOP);

    /**
     * Resource id of the base URL, returned as is by getBaseUrlResId.
     */
    private int code;
    private int helpResId;

    private Domain(int code, int helpResId) {
        this.code = code;
        this.helpResId = helpResId;
    }

    public int getBaseUrlResId() {
        return code;
    }

    /**
     * The path begins with "/" and is joined to the environment's root with no separator added.
     */
    public String buildUrl(Context context, String path) {
        return context.getString(code) + path;
    }

    public String getHelpText(Context context, String url) {
        return context.getString(helpResId) + url;
    }
}
