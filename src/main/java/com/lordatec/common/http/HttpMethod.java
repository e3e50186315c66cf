package com.lordatec.common.http;

/**
 * The HTTP method of an API request.
 */
public enum HttpMethod {
    POST
}
