package com.lordatec.common.exception;

/**
 * The server could not be reached or did not answer (callers map it to code -2).
 */
public class ApiException extends Exception {

    public ApiException() {
        super();
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
