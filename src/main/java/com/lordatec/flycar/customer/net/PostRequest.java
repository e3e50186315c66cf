/*
 * Fixes every request of this kind to HTTP POST and requires subclasses to supply the body entity
 * and their own response parsing.
 */
package com.lordatec.flycar.customer.net;

import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.common.http.HttpMethod;

import java.util.Map;

import org.apache.http.HttpEntity;

public abstract class PostRequest<T> extends ApiRequest<T> {
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
    public abstract HttpEntity getContent();

    @Override
    public abstract NetworkResponse<T> parseNetworkResponse(Map<String, String> headers, byte[] body) throws ErrorCodeException;
}
