// Stand-in for the map SDK's AMapException: an error code, 0 meaning none.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int ERROR_UNKNOWN = 31;
    private final int errorCode;

    public AMapException() {
        this.errorCode = 0;
    }

    public AMapException(int errorCode) {
        super("map error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
