package com.lordatec.common.http;

import java.util.Map;

/**
 * The status, the headers (names compared without case) and the body of an answer.
 */
public class LordatecResponse {
    private final int statusCode;
    private final Map<String, String> headers;
    private final byte[] body;

    public LordatecResponse(int statusCode, Map<String, String> headers, byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }
}
