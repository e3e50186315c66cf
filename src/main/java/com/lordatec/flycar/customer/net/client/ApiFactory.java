package com.lordatec.flycar.customer.net.client;

import android.content.Context;

/**
 * Hands out the API clients.
 */
public class ApiFactory {

    public static CustomerApi getCustomerApi(Context context) {
        return CustomerApi.getInstance(context);
    }
}
