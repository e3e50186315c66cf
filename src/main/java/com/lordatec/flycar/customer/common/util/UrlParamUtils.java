/*
 * Turns the query part of a URL into a Bundle of URL-decoded key and value strings. parseUrlParams
 * cuts out the query and parseQuery splits and decodes it.
 */
package com.lordatec.flycar.customer.common.util;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlParamUtils {
    public static Bundle parseUrlParams(String url) {
        try {
            // Without a "?", lastIndexOf gives -1 and the whole string is parsed as the query. A
            // null url lands in the catch and returns null.
            int index = url.lastIndexOf("?");
            String query = url.substring(index + 1, url.length());
            return parseQuery(query);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bundle parseQuery(String query) {
        Bundle arg = new Bundle();
        if (query != null) {
            String[] params = query.split("&");
            for (String param : params) {
                String[] p = param.split("=");
                // Pieces without exactly one "=" are skipped, so "a" and "a=1=2" add nothing, and
                // a repeated key keeps its last value.
                if (p != null && p.length == 2)
                    try {
                        arg.putString(URLDecoder.decode(p[0], "UTF-8"), URLDecoder.decode(p[1], "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
            }
        }
        return arg;
    }
}
