package com.lordatec.common.http;

import java.util.Map;

/**
 * A request to send: the url, the parameters that go into its query string and the body.
 */
public class LordatecRequest {
    private final String url;
    private final Map<String, String> params;
    private final byte[] body;

    public LordatecRequest(String url, Map<String, String> params, byte[] body) {
        this.url = url;
        this.params = params;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public byte[] getBody() {
        return body;
    }
}
