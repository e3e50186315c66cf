/*
 * Describes one API call. Subclasses supply the URL, HTTP method, session type and response
 * parsing. The base class keeps a per-request key and flags for encryption, compression and
 * signing, each true unless a subclass overrides it.
 */
package com.lordatec.flycar.customer.net;

import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.common.http.HttpMethod;

import java.util.Map;

public abstract class ApiRequest<T> {
    /**
     * GsonRequest passes this key to its cipher, so set it before the body is built or the
     * response is decoded.
     */
    private String key;
    public abstract String getUrl();
    public abstract HttpMethod getMethod();
    public abstract SessionType getSessionType();
    public abstract NetworkResponse<T> parseNetworkResponse(Map<String, String> headers, byte[] body) throws ErrorCodeException;

    /**
     * Returns the charset specified in the Content-Type of this header,
     * or UTF-8 if none can be found.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            // For "application/json; charset=GBK" the split gives two parts, the loop skips the
            // media type at index 0, and "GBK" is returned; the name match is case-sensitive and
            // quotes around the value are kept.
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }
        }
        return "UTF-8";
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isEncrypt() {
        return true;
    }

    public boolean isCompress() {
        return true;
    }

    public boolean isResponseEncrypt() {
        return true;
    }

    public boolean isAcceptCompress() {
        return true;
    }

    public boolean isSign() {
        return true;
    }
}
