package com.lordatec.common.exception;

/**
 * A failure that carries the server's or the client's error code; -1 when none is known.
 */
public class ErrorCodeException extends RuntimeException {

    private int errorCode = -1;

    public ErrorCodeException() {
        super();
    }

    public ErrorCodeException(int errorCode) {
        super("error code " + errorCode);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(String message) {
        super(message);
    }

    public ErrorCodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
